package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as tagged fields. Every header is an int: the field id in the low 16 bits and
 * the length in bytes in the high 16 bits, where {@link #LONG_LENGTH} means the length follows as
 * an int. The object itself has such a header with the id {@link #OBJECT_ID}. A null value is a
 * field of length 0, so readers can skip any field they do not know.
 */
public final class ParcelWriter {
    public static final int OBJECT_ID = 0x5046;
    public static final int LONG_LENGTH = 0xFFFF;

    /** Writes the object header; returns the start of its content, for {@link #finishHeader}. */
    public static int beginHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_ID);
    }

    /** Writes the length of the object or field begun at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    /** A field whose length is not known yet: the length int is filled by finishHeader. */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id | LONG_LENGTH << 16);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** An absent value is left out, unless writeNull asks for an empty field. */
    private static void writeNull(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            parcel.writeInt(id);
        }
    }
}
