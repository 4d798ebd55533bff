/*
 * Sends the granted token across a Parcel as one string. CREATOR reads back exactly what
 * writeToParcel writes, so the two must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The token that authentication granted.
 */
public final class TokenInfo extends ParcelableBase {
    public static final Parcelable.Creator<TokenInfo> CREATOR = new Parcelable.Creator<TokenInfo>() {
        @Override
        public TokenInfo createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel. A null token written this way
            // comes back as null.
            return new TokenInfo(in.readString());
        }

        @Override
        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }
    };
    public final String token;

    public TokenInfo(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }
}
