/*
 * Parcelable result holding a version, a result code and an optional intent, and exposing a
 * status. The status depends only on the result code. The parcel form writes the three values as
 * fields 1 to 3 inside one object header.
 */
package signin2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import api.StatusResult;

import com.google.android.gms.common.api.Status;

import common.ApiExceptionMapper;
import model.ParcelableCreator;
import safeparcel.SafeParcelableBase;

public final class ResultResponse extends SafeParcelableBase implements StatusResult {
    public static final Parcelable.Creator<ResultResponse> CREATOR;
    public final int versionCode;
    public final int resultCode;
    public final Intent resultData;

    public ResultResponse(int versionCode, int resultCode, Intent resultData) {
        super();
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    @Override
    public final Status getStatus() {
        // Result code 0 maps to Status.p; every other code, negative codes included, maps to
        // Status.t.
        if (this.resultCode == 0) {
            return Status.p;
        } else {
            return Status.t;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field must be written between beginHeader and finishHeader so that the header
        // encloses it.
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        ApiExceptionMapper.writeInt(parcel, 1, this.versionCode);
        ApiExceptionMapper.writeInt(parcel, 2, this.resultCode);
        ApiExceptionMapper.writeParcelable(parcel, 3, this.resultData, flags);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }

    static {
        CREATOR = new ParcelableCreator(27, 0);
    }
}
