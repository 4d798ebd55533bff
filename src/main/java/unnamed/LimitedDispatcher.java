/*
 * Caps how many queued tasks run at once on a wrapped dispatcher. dispatch queues each block and,
 * if it can claim a worker slot, hands a TaskRunner to the wrapped dispatcher. That runner drains
 * the shared queue and gives up its slot through findNextTask once the queue is empty. The
 * runningWorkers count, changed atomically and under lock, ties these steps together.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends TaskDispatcher implements DelaySupport {
    /**
     * Counts the TaskRunners holding a slot and is changed only through runningWorkersUpdater.
     */
    private volatile int runningWorkers;
    public final int parallelism;
    public final DelaySupport delegate;
    public final TaskDispatcher dispatcher;
    public final TaskQueue<Runnable> queue;
    public final Object lock;
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater;

    @Override
    public TaskDispatcher limitedParallelism(int parallelism) {
        ParallelismCheck.checkParallelism(parallelism);
        // A request for the same or a higher limit returns this instance, because a wrapper cannot
        // raise the existing cap.
        return parallelism >= this.parallelism ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public void dispatch(Config context, Runnable block) {
        Runnable runnable;
        this.queue.add(block);
        // The unlocked read skips the lock when every slot looks busy, and a running worker will
        // poll the queued block.
        if (runningWorkersUpdater.get(this) < this.parallelism
                && this.tryAcquireWorker()) {
            // This may be an earlier queued task rather than block itself.
            runnable = this.findNextTask();
            if (runnable != null) {
                TaskRunner taskRunner = new TaskRunner(runnable);
                this.dispatcher.dispatch(this, taskRunner);
            }
        }
    }

    public final Runnable findNextTask() {
        while (true) {
            Runnable runnable = this.queue.poll();
            if (runnable != null) {
                return runnable;
            } else {
                // The slot is released and the queue rechecked under one lock, so a block queued
                // after the failed poll is not stranded: either dispatch sees the freed slot or
                // this loop takes it back.
                synchronized (this.lock) {
                    runningWorkersUpdater.decrementAndGet(this);
                    if (this.queue.size() == 0) {
                        return null;
                    }

                    runningWorkersUpdater.incrementAndGet(this);
                }
            }
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            // Checking and incrementing under the lock keeps the count from ever passing
            // parallelism.
            return runningWorkersUpdater.get(this) < this.parallelism ? runningWorkersUpdater.incrementAndGet(this) <= this.parallelism : false;
        }
    }

    public LimitedDispatcher(TaskDispatcher dispatcher,
                             int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Object candidate = this.dispatcher;
        if (!(candidate instanceof DelaySupport)) {
            candidate = null;
        }

        DelaySupport delegate = (DelaySupport) candidate;
        // Delay support comes from the wrapped dispatcher when it implements DelaySupport, and
        // from DefaultDelays.getDefault() otherwise.
        this.delegate = delegate != null ? delegate : DefaultDelays.getDefault();
        this.queue = new TaskQueue<>(false);
        this.lock = new Object();
    }

    static {
        runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
    }

    public final class TaskRunner implements Runnable {
        public Runnable task;

        @Override
        public void run() {
           int fairnessCounter = 0;

            while (true) {
                try {
                    this.task.run();
                } catch (Throwable e) {
                    // A throwing task is reported and the loop goes on, so the runner keeps its
                    // slot and later tasks still run.
                    ErrorReporter.report(EmptyConfig.INSTANCE, e);
                }

                Runnable it = findNextTask();
                if (it == null) {
                    return;
                }

                this.task = it;
                ++fairnessCounter;
                // After 16 tasks in a row, hand the thread back if the underlying dispatcher asks for it
                if (fairnessCounter >= 16 && dispatcher.isDispatchNeeded(LimitedDispatcher.this)) {
                    dispatcher.dispatch(LimitedDispatcher.this, this);
                    return;
                }
            }
        }

        public TaskRunner(Runnable task) {
            this.task = task;
        }
    }
}
