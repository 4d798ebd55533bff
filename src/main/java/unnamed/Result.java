package unnamed;

/**
 * A coroutine result: a value stands for itself, a failure is wrapped in Failure.
 */
public final class Result {
    private Result() {
    }

    /**
     * Boxes a result value, which is the value itself.
     */
    public static Object box(Object value) {
        return value;
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
