package unnamed;

public final class HashUtil {
    /** A hash of the values together, in order. */
    public static int hashOf(Object... values) {
        return ObjectHelper.hash(values);
    }
}
