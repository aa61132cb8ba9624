/*
 * Parcelable holding one int status code, written as a single safe-parcel int field and read back
 * by the ParcelableCreator of type 32.
 */
package result;

import android.os.Parcel;
import android.os.Parcelable;

import common.ApiExceptionMapper;
import model.ParcelableCreator;
import safeparcel.SafeParcelableBase;

/**
 * The status code of a connection to the sign-in service; 0 is success.
 */
public final class ConnectionStatus extends SafeParcelableBase {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new ParcelableCreator(32, 0);
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        // writeInt's header word carries length 4 in its high half, so this field needs no length
        // patch.
        ApiExceptionMapper.writeInt(parcel, 1, this.statusCode);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }
}
