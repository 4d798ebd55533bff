package unnamed;

public final class CoroutinesKt {
    private CoroutinesKt() {
    }

    /**
     * Resumes the continuation with result. When its context is a cancelled job, onCancellation
     * (if any) gets the cause and the continuation is resumed with that cause as a failure.
     */
    public static <T> void resumeWithHandler(Continuation<? super T> continuation, Object result,
                                             Transformer<? super Throwable, Payload> onCancellation) {
        Config context = continuation.getContext();
        if (context instanceof JobHandle && ((JobHandle) context).isCancelled()) {
            Throwable cause = ((JobHandle) context).getCancellationException();
            if (onCancellation != null) {
                onCancellation.invoke(cause);
            }
            result = ResultKt.createFailure(cause);
        }
        continuation.resumeWith(result);
    }

    // Default-argument bridge: bit 2 of the mask replaces the handler with null.
    public static void resumeWith$default(Continuation continuation, Object result, Transformer onCancellation,
                                          int mask, Object marker) {
        if ((mask & 2) != 0) {
            onCancellation = null;
        }

        resumeWithHandler(continuation, result, onCancellation);
    }
}
