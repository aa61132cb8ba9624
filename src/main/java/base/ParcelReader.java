package base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel reads.
 */
public final class ParcelReader {
    /**
     * Reads an object written by Parcel.writeTypedObject: a 0 for null, else 1 and the object.
     */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
