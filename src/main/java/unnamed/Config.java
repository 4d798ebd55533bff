package unnamed;

/**
 * An element of a coroutine context: a dispatcher, a job, or EmptyConfig.
 */
public interface Config {
}
