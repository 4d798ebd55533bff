/*
 * A job whose only state is its cancellation exception: it is null while the job is active and set
 * once by cancel. Cancelling passes that same exception to every attached child. A child attached
 * after the cancellation is cancelled at once.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A job cancelled by cancel(), optionally the child of a parent job.
 */
public class CompletableJobHandle implements JobHandle {
    public final JobHandle parent;
    public final List<JobHandle> children = new CopyOnWriteArrayList<>();
    private volatile CancellationException cancellation;

    public CompletableJobHandle(JobHandle parent) {
        this.parent = parent;
        if (parent != null) {
            parent.attachChild(this);
        }
    }

    @Override
    public boolean isActive() {
        return cancellation == null;
    }

    @Override
    public boolean isCancelled() {
        return cancellation != null;
    }

    @Override
    public CancellationException getCancellationException() {
        return cancellation;
    }

    @Override
    public void cancel(CancellationException cause) {
        // The check and the set share one lock, so of several concurrent calls only the first
        // records its cause and reaches the loop over the children; a null cause gets a default
        // message.
        synchronized (this) {
            if (!isActive()) {
                return;
            }
            cancellation = cause != null ? cause : new CancellationException("Job was cancelled");
        }
        for (JobHandle child : children) {
            child.cancel(cancellation);
        }
    }

    @Override
    public void attachChild(JobHandle child) {
        // The child is added before the check, so a concurrent cancel cannot miss it: either
        // cancel's loop sees the child or this check sees the cancellation. The child may then get
        // cancel twice.
        children.add(child);
        if (isCancelled()) {
            child.cancel(cancellation);
        }
    }
}
