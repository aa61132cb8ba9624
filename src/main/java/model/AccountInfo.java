/*
 * Parcelable holding an account's name and type, written in the safe-parcel layout and read back
 * by the ParcelableCreator of type 30.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import common.ApiExceptionMapper;
import safeparcel.SafeParcelableBase;

/**
 * An account's name and type.
 */
public final class AccountInfo extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelableCreator(30, 0);
    public final String name;
    public final String type;

    public AccountInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        // Field ids 1 and 2 match what type 30 reads; a null name or type is omitted and reads
        // back as null.
        ApiExceptionMapper.writeString(parcel, 1, this.name);
        ApiExceptionMapper.writeString(parcel, 2, this.type);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }
}
