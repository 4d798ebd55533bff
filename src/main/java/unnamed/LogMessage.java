package unnamed;

/**
 * A formatted log message.
 */
public class LogMessage {
}
