package unnamed;

/**
 * The value of a computation that has no value.
 */
public final class Payload {
    public static final Payload value = new Payload();

    private Payload() {
    }
}
