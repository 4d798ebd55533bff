package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written by {@link ParcelWriter}. A field read always ends at the end of the field,
 * whatever the value read, so fields stay in step.
 */
public final class ParcelReader {

    /** Reads the object header; returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != ParcelWriter.OBJECT_ID || size < 0 || start + size > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header at " + (start - 4) + ": " + Integer.toHexString(header));
        }
        return start + size;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        int value = size >= 4 ? parcel.readInt() : 0;
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Fails when the fields read did not end exactly where the object ends. */
    public static void finishObject(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object should end at " + end + " but fields end at " + parcel.dataPosition());
        }
    }

    private static int readSize(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == ParcelWriter.LONG_LENGTH ? parcel.readInt() : size;
    }
}
