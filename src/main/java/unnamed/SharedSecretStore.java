/*
 * Keeps one secret string per package name in a private SharedPreferences file. get returns null
 * for a package with no secret, put overwrites any earlier secret, and clear drops every entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared secret agreed with each MaaS app, by package name.
 */
public class SharedSecretStore {
    public static final String PREFS = "maas_shared_secrets";

    public static String get(Context context, String packageName) {
        return prefs(context).getString(packageName, null);
    }

    public static void put(Context context, String packageName, String secret) {
        // commit writes the change to storage before it returns, unlike apply.
        prefs(context).edit().putString(packageName, secret).commit();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
