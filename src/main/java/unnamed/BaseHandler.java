package unnamed;

/**
 * A coroutine's completion. A failed result goes to handleError.
 */
public abstract class BaseHandler<T> implements Continuation<T> {
    public final Config context;
    // Whether the coroutine belongs to the job in its context, and whether it starts active.
    public final boolean initParentJob;
    public final boolean active;

    public BaseHandler(Config context, boolean initParentJob, boolean active) {
        this.context = context;
        this.initParentJob = initParentJob;
        this.active = active;
    }

    @Override
    public Config getContext() {
        return context;
    }

    /**
     * Returns true when the throwable was handled. By default nothing is handled.
     */
    public boolean handleError(Throwable throwable) {
        return false;
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof Result.Failure) {
            handleError(((Result.Failure) result).exception);
        }
    }
}
