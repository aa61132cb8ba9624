/*
 * Parcelable pairing a ConnectionStatus with the AccountInfo it resolved to. Both are nested
 * safe-parcel objects stored as fields 1 and 2, and the ParcelableCreator of type 31 reads them
 * back.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import common.ApiExceptionMapper;
import result.ConnectionStatus;
import safeparcel.SafeParcelableBase;

/**
 * The account a sign-in resolved to, with the status of resolving it.
 */
public final class AccountResult extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountResult> CREATOR = new ParcelableCreator(31, 0);
    public final ConnectionStatus status;
    public final AccountInfo account;

    public AccountResult(ConnectionStatus status, AccountInfo account) {
        this.status = status;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        // Each nested object writes its own object header inside its field; a null status or
        // account is omitted and reads back as null, because the creator starts both locals at
        // null.
        ApiExceptionMapper.writeParcelable(parcel, 1, this.status, flags);
        ApiExceptionMapper.writeParcelable(parcel, 2, this.account, flags);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }
}
