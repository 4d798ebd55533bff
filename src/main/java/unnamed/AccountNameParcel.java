/*
 * Wraps a single account name as a parcelable value object whose equality, hash and parcel form
 * all depend on that one string, so two parcels with the same name compare equal and serialize the
 * same way.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountNameParcel extends ParcelableBase {
    public static final Parcelable.Creator<AccountNameParcel> CREATOR = new AccountNameParcelCreator();
    public final String name;

    public AccountNameParcel(String name) {
        // The name passes through Checks.checkString before being stored and is final afterwards,
        // so equals and hashCode stay stable.
        this.name = Checks.checkString(name);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AccountNameParcel)) {
            return false;
        }
        return this.name.equals(((AccountNameParcel) o).name);
    }

    @Override
    public final int hashCode() {
        return HashUtil.hashOf(this.name);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned by beginHeader must be handed to finishHeader so the header can be
        // completed after field 1 is written.
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.name, false);
        ParcelWriter.finishHeader(dest, start);
    }
}
