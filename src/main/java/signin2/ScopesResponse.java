/*
 * Parcelable result that carries an account name and a list of scope strings. Its status depends
 * only on whether the name is present.
 */
package signin2;

import android.os.Parcel;
import android.os.Parcelable;

import api.StatusResult;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import common.ApiExceptionMapper;
import model.ParcelableCreator;
import safeparcel.SafeParcelableBase;

public final class ScopesResponse extends SafeParcelableBase implements StatusResult {
    public static final Parcelable.Creator<ScopesResponse> CREATOR;
    public final List scopes;
    public final String accountName;

    /**
     * The arguments come name first and list second, the reverse of the field order.
     */
    public ScopesResponse(String accountName, ArrayList scopes) {
        super();
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final Status getStatus() {
        // Any non-null name gives Status.p, and null gives Status.t, whatever the scope list
        // holds.
        if (this.accountName != null) {
            return Status.p;
        } else {
            return Status.t;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        // A null list writes no field 1 at all, so a reader finds the field absent rather than
        // empty.
        if (this.scopes != null) {
            // Field 1 is framed by its own header, opened here and closed right after the list is
            // written.
            int fieldPosition = ApiExceptionMapper.beginHeader(parcel, 1);
            parcel.writeStringList(this.scopes);
            ApiExceptionMapper.finishHeader(parcel, fieldPosition);
        }

        ApiExceptionMapper.writeString(parcel, 2, this.accountName);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }

    static {
        CREATOR = new ParcelableCreator(28, 0);
    }
}
