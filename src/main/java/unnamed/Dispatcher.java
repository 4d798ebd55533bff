package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The default dispatcher: runs tasks on a pool of daemon threads, one per processor (at least
 * two).
 */
public class Dispatcher extends TaskDispatcher {
    public final ExecutorService pool = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), task -> {
                Thread thread = new Thread(task, "dispatcher-worker");
                thread.setDaemon(true);
                return thread;
            });

    @Override
    public void dispatch(Config context, Runnable block) {
        pool.execute(block);
    }
}
