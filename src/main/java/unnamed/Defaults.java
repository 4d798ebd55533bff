/*
 * Holds one process-wide Dispatcher, so every user shares its daemon pool.
 */
package unnamed;

/**
 * Shared default instances.
 */
public final class Defaults {
    public static final Dispatcher dispatcher = new Dispatcher();

    private Defaults() {
    }
}
