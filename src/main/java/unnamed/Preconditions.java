/*
 * Hands the null check on a named argument to NullChecks.
 */
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value, String name) {
        NullChecks.checkNotNull(value, name);
    }
}
