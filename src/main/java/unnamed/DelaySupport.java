package unnamed;

/**
 * Marks a dispatcher that can run delayed tasks itself.
 */
public interface DelaySupport {
}
