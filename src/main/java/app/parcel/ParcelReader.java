/*
 * Decodes objects written as one header followed by tagged fields. validateHeader works out where
 * the object ends, each read uses its own field header to find the size, and ensureAtEnd checks
 * that reading stopped exactly at that end. Callers loop by reading a header int, switching on its
 * id, and calling the matching read or skipField, so every field, known or not, moves the position
 * forward.
 */
package app.parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields that each start with a header int: the low 16 bits are the field id, the high 16
 * bits its size in bytes, or 0xFFFF followed by an int with the size. An object starts with a
 * header of id OBJECT_HEADER whose size covers all its fields.
 */
public final class ParcelReader {
    public static final int OBJECT_HEADER = 0x4F45;

    /**
     * Reads the object header and returns the position where the object ends.
     */
    public static int validateHeader(Parcel parcel) {
        // The object header uses the same format as a field header, so readSize works for it too.
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // start is taken after readSize, so the extra int of an extended size is not counted as
        // part of the object.
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches int overflow in start + size, and end > dataSize rejects an object
        // that claims more bytes than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Object size " + size + " at " + start + " exceeds the parcel");
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        // For example, header 0x00040001 gives size 4 with no further read, while header
        // 0xFFFF0001 makes the next int the size.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static int readInt(Parcel parcel, int header) {
        // The size is read only to step past an extended-size int; the value that follows is taken
        // to be exactly one int.
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    /**
     * Null for an empty field; otherwise the creator reads the object and the position moves past it.
     */
    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A field of size 0 holds no object, so the position stays just after the header.
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // The position is set from size rather than from how much the creator read, so a creator
        // that reads less still leaves the reader at the next field.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Skipping any field needs nothing but its size, which lets readers ignore ids they do not
        // handle.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + ", read to " + parcel.dataPosition());
        }
    }
}
