package unnamed;

/**
 * The delay support used when a dispatcher has none of its own.
 */
public final class DefaultDelays implements DelaySupport {
    private static final DefaultDelays DEFAULT = new DefaultDelays();

    public static DelaySupport getDefault() {
        return DEFAULT;
    }
}
