package unnamed;

/**
 * A coroutine's completion. A failed result goes to handleError.
 */
public abstract class BaseHandler<T> implements Continuation<T> {
    public final Config context;

    /**
     * initParentJob and active are accepted for the callers' form; a completion here has no job
     * of its own to start.
     */
    public BaseHandler(Config context, boolean initParentJob, boolean active) {
        this.context = context;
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
