package unnamed;

import android.net.Uri;

/**
 * What a caller asks of the analytics provider: content://authority/ACTION?sdkVersion=N.
 */
public class CallInfo {
    public final String packageName;
    public final String action;
    public final int sdkVersion;

    public CallInfo(String packageName, String action, int sdkVersion) {
        this.packageName = packageName;
        this.action = action;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Null when the URI names no action; a missing or malformed SDK version reads as 0.
     */
    public static CallInfo parse(Uri uri, String packageName) {
        if (uri.getPathSegments().isEmpty()) {
            return null;
        }
        int sdkVersion;
        try {
            sdkVersion = Integer.parseInt(uri.getQueryParameter("sdkVersion"));
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return new CallInfo(packageName, uri.getPathSegments().get(0), sdkVersion);
    }

    public String getAction() {
        return action;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }
}
