/*
 * Wraps one header string as a Parcelable: writeToParcel writes the string, and CREATOR reads it
 * back in the same single-string form.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The header an authenticated request carries.
 */
public final class AuthHeader extends ParcelableBase {
    public static final Parcelable.Creator<AuthHeader> CREATOR = new Parcelable.Creator<AuthHeader>() {
        @Override
        public AuthHeader createFromParcel(Parcel in) {
            // A null value survives the round trip, because readString returns what writeString
            // wrote, null included.
            return new AuthHeader(in.readString());
        }

        @Override
        public AuthHeader[] newArray(int size) {
            return new AuthHeader[size];
        }
    };
    public final String value;

    public AuthHeader(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
