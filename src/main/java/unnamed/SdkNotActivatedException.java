package unnamed;

/**
 * Thrown when the SDK is used before it has been started.
 */
public class SdkNotActivatedException extends Exception {
    public SdkNotActivatedException(String message) {
        super(message);
    }
}
