package unnamed;

/**
 * A pool of up to maxPoolSize reusable instances. Not thread-safe.
 */
public class BasicPool<T> {
    private final Object[] pool;
    private int poolSize;

    public BasicPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    /**
     * A pooled instance, or null when the pool is empty.
     */
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (poolSize == 0) {
            return null;
        }
        T instance = (T) pool[--poolSize];
        pool[poolSize] = null;
        return instance;
    }

    /**
     * Returns false when the pool is full. Releasing an instance that is already pooled throws
     * IllegalStateException.
     */
    public boolean release(T instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize == pool.length) {
            return false;
        }
        pool[poolSize++] = instance;
        return true;
    }
}
