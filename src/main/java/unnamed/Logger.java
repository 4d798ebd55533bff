/*
 * Routes SDK log calls straight to android.util.Log at debug, info, warn or error level,
 * concatenating the parts first. Overloads with a Throwable pass it on, so Log appends its stack
 * trace; error, logException and e behave alike.
 */
package unnamed;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log. Message parts are joined without separators.
 */
public class Logger {
    public static void debug(String tag, String... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, String... parts) {
        Log.i(tag, join(parts));
    }

    public static void warn(String tag, String... parts) {
        Log.w(tag, join(parts));
    }

    public static void error(String tag, String... parts) {
        Log.e(tag, join(parts));
    }

    public static void error(String tag, Throwable e, String... parts) {
        Log.e(tag, join(parts), e);
    }

    public static void logException(String tag, Throwable e, String... parts) {
        Log.e(tag, join(parts), e);
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, Throwable e, String... parts) {
        Log.e(tag, join(parts), e);
    }

    /**
     * Unlike the other Throwable overloads, this one logs at info level rather than error.
     */
    public static void i(String tag, Throwable e, String... parts) {
        Log.i(tag, join(parts), e);
    }

    /**
     * No separator is added, so callers supply their own spaces; a null element becomes the text
     * null.
     */
    private static String join(String... parts) {
        return String.join("", parts);
    }
}
