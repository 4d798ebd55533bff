/*
 * Validates a requested parallelism level; zero and negative values fail, so 1 is the smallest
 * accepted value.
 */
package unnamed;

public final class ParallelismCheck {
    private ParallelismCheck() {
    }

    /**
     * A parallelism below 1 is rejected with IllegalArgumentException.
     */
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
