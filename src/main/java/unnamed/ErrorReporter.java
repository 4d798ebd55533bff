package unnamed;

/**
 * Reports a failure no one handled, the way an uncaught exception is reported.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * Hands the throwable to the current thread's uncaught-exception handler (its own, else its
     * thread group's, which passes it to the default handler).
     */
    public static void report(Config context, Throwable throwable) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
