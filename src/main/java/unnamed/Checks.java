package unnamed;

public final class Checks {
    /** Returns the string; fails when it is null or empty. */
    public static String checkString(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
