package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job in a coroutine context: active until it completes or is cancelled. Cancelling a job
 * cancels its children.
 */
public interface JobHandle extends Config {
    boolean isActive();

    boolean isCancelled();

    /**
     * The cause this job was cancelled with, or null while it is not cancelled.
     */
    CancellationException getCancellationException();

    /**
     * A null cause stands for a plain cancellation. Does nothing once the job is done.
     */
    void cancel(CancellationException cause);

    /**
     * Makes child a child of this job; a child attached to a cancelled job is cancelled at once.
     */
    void attachChild(JobHandle child);
}
