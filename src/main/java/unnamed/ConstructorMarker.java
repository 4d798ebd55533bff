package unnamed;

/**
 * Only a parameter type, marking a constructor's default-argument form; never created.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
