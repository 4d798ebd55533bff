package unnamed;

/**
 * Something values are registered with.
 */
public interface Registry {
}
