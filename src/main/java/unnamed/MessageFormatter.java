/*
 * Declares how a LogMessage is made, either from a tag or from a message and its arguments.
 */
package unnamed;

public interface MessageFormatter {
    LogMessage withTag(String tag);

    LogMessage format(String message, Object... args);
}
