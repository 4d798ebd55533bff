package unnamed;

/**
 * Decides on which thread a task runs.
 */
public abstract class TaskDispatcher implements Config {
    public abstract void dispatch(Config context, Runnable block);

    /**
     * True when a task has to go through dispatch instead of running on the calling thread.
     */
    public boolean isDispatchNeeded(Config context) {
        return true;
    }

    /**
     * A view of this dispatcher that runs no more than parallelism tasks at once.
     */
    public TaskDispatcher limitedParallelism(int parallelism) {
        ParallelismCheck.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }
}
