package unnamed;

public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /**
     * When the continuation's context is a dispatcher, a continuation that resumes it through
     * that dispatcher; otherwise the continuation itself.
     */
    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        Config context = continuation.getContext();
        if (!(context instanceof TaskDispatcher)) {
            return continuation;
        }
        TaskDispatcher dispatcher = (TaskDispatcher) context;
        return new Continuation<T>() {
            @Override
            public Config getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                dispatcher.dispatch(context, () -> continuation.resumeWith(result));
            }
        };
    }

    /**
     * A coroutine not started yet: resuming it runs block on receiver and resumes completion
     * with the block's result, or with the failure it throws. A failed start result skips the
     * block and goes to completion.
     */
    public static <R, T> Continuation<Payload> createCoroutineUnintercepted(
            ReceiverBlock<? super R, ? super Continuation<? super T>, ?> block, R receiver,
            Continuation<? super T> completion) {
        return new Continuation<Payload>() {
            @Override
            public Config getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object outcome = result;
                if (!(result instanceof Result.Failure)) {
                    try {
                        outcome = block.invoke(receiver, completion);
                    } catch (Throwable e) {
                        outcome = ResultKt.createFailure(e);
                    }
                }
                completion.resumeWith(outcome);
            }
        };
    }
}
