/*
 * Wraps a throwable in Result.Failure, the form a failed coroutine result takes.
 */
package unnamed;

public final class ResultKt {
    private ResultKt() {
    }

    public static Result.Failure createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }
}
