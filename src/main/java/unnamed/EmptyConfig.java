package unnamed;

/**
 * The context with no dispatcher and no job.
 */
public final class EmptyConfig implements Config {
    public static final EmptyConfig INSTANCE = new EmptyConfig();

    private EmptyConfig() {
    }
}
