/*
 * Tests several coroutine helpers: the dispatcher's parallelism limit, ErrorHandler's failure
 * reporting, starting a block with a receiver, and parent-to-child job cancellation. Before each
 * test, a default uncaught-exception handler is put in place that collects thrown failures into
 * seen; it is restored afterwards. The completion continuations built here append their results to
 * the same list.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import org.junit.*;

public class CoroutineHelpersTest {
    /**
     * A concurrent list, because dispatcher threads and the uncaught handler append to it while
     * the test thread reads it.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void catchUncaught() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test(timeout = 10000)
    public void limitedDispatcherCapsParallelismAndReportsFailures() throws Exception {
        AtomicInteger running = new AtomicInteger(), peak = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(20);
        // A view of the default dispatcher that runs at most two tasks at once.
        TaskDispatcher limited = Defaults.dispatcher.limitedParallelism(2);
        // The failing task goes first. Its exception must reach the uncaught handler without
        // stopping the twenty tasks after it.
        limited.dispatch(EmptyConfig.INSTANCE, () -> { throw new IllegalStateException("boom"); });
        for (int i = 0; i < 20; i++) {
            limited.dispatch(EmptyConfig.INSTANCE, () -> {
                // peak records the most tasks seen running together. Each task parks about 2 ms,
                // so any overlap beyond two would show up.
                peak.accumulateAndGet(running.incrementAndGet(), Math::max);
                LockSupport.parkNanos(2_000_000);
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(peak.get() <= 2);
        // The failure is reported on another thread, so the test waits until it arrives in seen.
        while (seen.isEmpty()) {
            Thread.yield();
        }
        assertEquals("boom", ((Throwable) seen.get(0)).getMessage());
    }

    @Test
    public void errorHandlerReportsFailures() {
        Exception failure = new Exception("x");
        // A Payload success reports nothing. Only the failure wrapped by createFailure should
        // reach the handler.
        new ErrorHandler(EmptyConfig.INSTANCE, true).resumeWith(Payload.value);
        new ErrorHandler(EmptyConfig.INSTANCE, true).resumeWith(ResultKt.createFailure(failure));
        assertEquals(List.of(failure), seen);
    }

    private Continuation<Object> completion(Config context) {
        return new Continuation<Object>() {
            public Config getContext() { return context; }
            public void resumeWith(Object result) {
                // Unwraps a Failure to its exception so asserts can compare it directly.
                seen.add(result instanceof Result.Failure ? ((Result.Failure) result).exception : result);
            }
        };
    }

    @Test
    public void startCoroutineWithReceiverRunsBlockOrFailsCompletion() {
        TaskDispatcher inline = new TaskDispatcher() {
            // Records the dispatch and then runs the task on the calling thread, so seen shows the
            // order of the two.
            public void dispatch(Config c, Runnable r) { seen.add("dispatched"); r.run(); }
        };
        // The block appends "!" to the receiver, and its result reaches the completion after the
        // dispatch.
        CoroutineUtilsKt.startCoroutineWithReceiver((r, c) -> r + "!", "hi", completion(inline), null);
        assertEquals(List.of("dispatched", "hi!"), seen);

        seen.clear();
        RejectedExecutionException full = new RejectedExecutionException();
        TaskDispatcher rejecting = new TaskDispatcher() {
            public void dispatch(Config c, Runnable r) { throw full; }
        };
        // When dispatch throws, the same exception is both rethrown to the caller and passed to
        // the completion.
        assertSame(full, assertThrows(RejectedExecutionException.class, () ->
                CoroutineUtilsKt.startCoroutineWithReceiver((r, c) -> r, "hi", completion(rejecting), null)));
        assertEquals(List.of(full), seen);

        seen.clear();
        CompletableJobHandle job = JobHelpers.scopeJob(null);
        CancellationException stop = new CancellationException();
        job.cancel(stop);
        // The job is already cancelled, so the onCancellation callback runs and the completion
        // gets the cancellation exception instead of the block's result.
        CoroutineUtilsKt.startCoroutineWithReceiver((r, c) -> r, "hi", completion(job), e -> {
            seen.add("onCancellation");
            return Payload.value;
        });
        assertEquals(List.of("onCancellation", stop), seen);
    }

    @Test
    public void cancellingParentCancelsChildJobs() {
        // In the $default call, the mask 1 marks the first argument as left to its default.
        CompletableJobHandle parent = CoroutineJobsKt.scopeJob$default(null, 1, null);
        CompletableJobHandle child = CoroutineJobsKt.scopeJob(parent);
        CompletableJobHandle other = CoroutineJobsKt.scopeJob(null);
        // Cancelling the parent must cancel child, but not other, which was created with no
        // parent.
        CoroutineJobsKt.cancelCoroutine$default(parent, null, 1, null);
        assertTrue(child.isCancelled());
        assertTrue(other.isActive());
        CancellationException stop = new CancellationException();
        // An explicit exception passed to cancelCoroutine is the one that getCancellationException
        // returns.
        CoroutineJobsKt.cancelCoroutine(other, stop);
        assertSame(stop, other.getCancellationException());
    }
}
