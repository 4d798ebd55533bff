/*
 * Wraps java.util.Objects equality, hashing and null checks. Each requireNonNull variant returns
 * its argument unchanged or throws NullPointerException.
 */
package unnamed;

import java.util.Objects;

public class ObjectHelper {
    public static boolean equal(Object target, Object other) {
        return Objects.equals(target, other);
    }

    public static int hash(Object... objects) {
        return Objects.hash(objects);
    }

    public static <T> T requireNonNull(T object) {
        Objects.requireNonNull(object);
        return object;
    }

    /**
     * The message is used only when object is null.
     */
    public static <T> T requireNonNullWithMessage(T object, String message) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(message);
    }
}
