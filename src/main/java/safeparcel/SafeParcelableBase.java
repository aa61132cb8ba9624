package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the safe-parcel layout (see common.ApiExceptionMapper).
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
