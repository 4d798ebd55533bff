package unnamed;

/**
 * The options a socket factory is configured with.
 */
public class SocketOptions {
}
