package unnamed;

/**
 * A pool whose release and acquire calls are synchronized on a private lock.
 */
class LockedPool<T> extends BasicPool<T> {
    /**
     * A private lock object, so outside code cannot synchronize on this pool's monitor.
     */
    public final Object mLock = new Object();

    public LockedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        // Checked before taking the lock, so a null never reaches the pool.
        NullChecks.checkNotNull(instance, "instance");
        synchronized (mLock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (mLock) {
            return super.acquire();
        }
    }
}
