package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A lock-free FIFO queue. singleConsumer tells whether only one thread polls; the queue is
 * safe either way.
 */
public final class TaskQueue<T> {
    private final ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<>();

    public TaskQueue(boolean singleConsumer) {
    }

    public boolean add(T item) {
        return items.add(item);
    }

    public T poll() {
        return items.poll();
    }

    public int size() {
        return items.size();
    }
}
