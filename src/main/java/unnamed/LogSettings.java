package unnamed;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The stored log settings of the app, in the "log_settings" preferences.
 */
public class LogSettings {
    public static final String PREFS = "log_settings";
    public static final String MASK_LOGS = "mask_logs";

    /**
     * Reads the stored masking setting into LogMasker.enabled; masking is on until it is set off.
     */
    public static void load() {
        Context context = ActivityThread.currentApplication();
        LogMasker.enabled = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(MASK_LOGS, true);
    }
}
