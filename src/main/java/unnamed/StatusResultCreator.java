/*
 * Parses the tagged-field encoding. The object header gives the position where this object's data
 * ends, and each field header picks which value to read, until that position is reached.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a StatusResult: version, status code and result intent are fields 1 to 3, other ids are
 * skipped.
 */
public final class StatusResultCreator implements Parcelable.Creator<StatusResult> {
    @Override
    public StatusResult createFromParcel(Parcel parcel) {
        // The loop below reads only while the parcel position is before end, so end marks where
        // this object's fields stop.
        int end = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int statusCode = 0;
        Intent resultIntent = null;
        // Fields may come in any order. Any of the three that is absent keeps its default: 0 for
        // the ints and null for the intent.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    resultIntent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Skipping by header lets the loop step past a field with another id without
                    // knowing its type.
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.finishObject(parcel, end);
        return new StatusResult(version, statusCode, resultIntent);
    }

    @Override
    public StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}
