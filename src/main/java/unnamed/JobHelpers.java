package unnamed;

import java.util.concurrent.CancellationException;

public final class JobHelpers {
    private JobHelpers() {
    }

    /**
     * A new active job; cancelling parent (if any) cancels it.
     */
    public static CompletableJobHandle scopeJob(JobHandle parent) {
        return new CompletableJobHandle(parent);
    }

    // Default-argument bridge: bit 1 of the mask replaces the parent with null.
    public static CompletableJobHandle scopeJob$default(JobHandle parent, int mask, Object marker) {
        if ((mask & 1) != 0) {
            parent = null;
        }

        return scopeJob(parent);
    }

    /**
     * Cancels the context's job; a context that is not a job is left alone.
     */
    public static void cancelCoroutine(Config context, CancellationException cause) {
        if (context instanceof JobHandle) {
            ((JobHandle) context).cancel(cause);
        }
    }

    // Default-argument bridge: bit 1 of the mask replaces the cause with null.
    public static void cancelCoroutine$default(Config context, CancellationException cause, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cause = null;
        }

        cancelCoroutine(context, cause);
    }
}
