/*
 * Parcelable sign-in result made of a version, a connection status and an account result.
 * writeToParcel writes them as fields 1 to 3, and case 0 of ParcelCreator reads the same ids back,
 * so the two must change together.
 */
package signin2;

import android.os.Parcel;
import android.os.Parcelable;

import common.ApiExceptionMapper;
import model.AccountResult;
import result.ConnectionStatus;
import safeparcel.SafeParcelableBase;

public final class SignInResultData extends SafeParcelableBase {
    public static final Parcelable.Creator<SignInResultData> CREATOR;
    public final int version;
    public final ConnectionStatus connectionResult;
    public final AccountResult accountResponse;

    public SignInResultData(int version, ConnectionStatus connectionResult, AccountResult accountResponse) {
        super();
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountResponse = accountResponse;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ApiExceptionMapper.beginHeader(parcel, 20293);
        ApiExceptionMapper.writeInt(parcel, 1, this.version);
        // On reading, any field the parcel lacks stays at 0 or null.
        ApiExceptionMapper.writeParcelable(parcel, 2, this.connectionResult, flags);
        ApiExceptionMapper.writeParcelable(parcel, 3, this.accountResponse, flags);
        ApiExceptionMapper.finishHeader(parcel, headerPosition);
    }

    static {
        // Type 0 selects the SignInResultData branch of the shared creator.
        CREATOR = new ParcelCreator(0);
    }
}
