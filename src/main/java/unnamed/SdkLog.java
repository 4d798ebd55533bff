package unnamed;

/**
 * The log of the MaaS connection code; it writes through Logger.
 */
public class SdkLog extends Logger {
}
