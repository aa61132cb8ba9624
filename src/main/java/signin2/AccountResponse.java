/*
 * Parcelable that pairs a session id with account info. The two values are written as fields 1 and
 * 2 inside one object header, and the creator set up in the static block reads them back.
 */
package signin2;

import android.os.Parcel;
import android.os.Parcelable;

import common.ApiExceptionMapper;
import model.AccountInfo;
import model.ParcelableCreator;
import safeparcel.SafeParcelableBase;

public final class AccountResponse extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountResponse> CREATOR;
    public final int sessionId;
    public final AccountInfo account;

    public AccountResponse(int sessionId, AccountInfo account) {
        super();
        this.sessionId = sessionId;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header; finishHeader must be called with the returned position after
        // every field has been written.
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        ApiExceptionMapper.writeInt(parcel, 1, this.sessionId);
        ApiExceptionMapper.writeParcelable(parcel, 2, this.account, flags);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }

    static {
        CREATOR = new ParcelableCreator(29, 0);
    }
}
