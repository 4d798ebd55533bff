/*
 * Parcels one account name as a single string: writeToParcel writes it, and CREATOR reads it back
 * in the same form, null included.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account the credentials belong to.
 */
public final class CredentialSet extends ParcelableBase {
    public static final Parcelable.Creator<CredentialSet> CREATOR = new Parcelable.Creator<CredentialSet>() {
        @Override
        public CredentialSet createFromParcel(Parcel in) {
            return new CredentialSet(in.readString());
        }

        @Override
        public CredentialSet[] newArray(int size) {
            return new CredentialSet[size];
        }
    };
    public final String accountName;

    public CredentialSet(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No header or field id is written, unlike AuthResult's form, so only a reader that takes
        // one plain string can read this back.
        dest.writeString(accountName);
    }
}
