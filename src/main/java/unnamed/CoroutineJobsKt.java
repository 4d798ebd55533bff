/*
 * Static forwarding facade whose four methods pass their arguments unchanged to the same-named
 * methods on JobHelpers and return those results.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineJobsKt {

    public static final CompletableJobHandle scopeJob(JobHandle receiver) {
        return JobHelpers.scopeJob(receiver);
    }

    /**
     * The mask and marker arguments are passed through as given, and JobHelpers alone decides what
     * they mean.
     */
    public static CompletableJobHandle scopeJob$default(JobHandle receiver, int mask, Object marker) {
        return JobHelpers.scopeJob$default(receiver, mask, marker);
    }

    public static final void cancelCoroutine(Config receiver, CancellationException ex) {
        JobHelpers.cancelCoroutine(receiver, ex);
    }

    public static void cancelCoroutine$default(Config receiver, CancellationException ex,
                                               int mask, Object marker) {
        JobHelpers.cancelCoroutine$default(receiver, ex, mask, marker);
    }
}
