/*
 * Rebuilds an AccountNameParcel from a parcel that opens with an object header. It walks the
 * fields up to the end position that header gives, keeps field 1 as the name, skips every other
 * id, then hands the end to finishObject.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an AccountNameParcel: the name is field 1, other ids are skipped.
 */
public final class AccountNameParcelCreator implements Parcelable.Creator<AccountNameParcel> {
    @Override
    public AccountNameParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String name = null;
        // When field 1 is absent the name stays null; when it repeats, the last one read wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) == 1) {
                name = ParcelReader.readString(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.finishObject(parcel, end);
        return new AccountNameParcel(name);
    }

    @Override
    public AccountNameParcel[] newArray(int size) {
        return new AccountNameParcel[size];
    }
}
