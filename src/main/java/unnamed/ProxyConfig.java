/*
 * Sends a proxy URL across a Parcel as one string. CREATOR reads back exactly what writeToParcel
 * writes, so the two must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The proxy that authenticated requests go through.
 */
public final class ProxyConfig extends ParcelableBase {
    public static final Parcelable.Creator<ProxyConfig> CREATOR = new Parcelable.Creator<ProxyConfig>() {
        @Override
        public ProxyConfig createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel. A null URL written this way comes
            // back as null.
            return new ProxyConfig(in.readString());
        }

        @Override
        public ProxyConfig[] newArray(int size) {
            return new ProxyConfig[size];
        }
    };
    public final String proxyUrl;

    public ProxyConfig(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(proxyUrl);
    }
}
