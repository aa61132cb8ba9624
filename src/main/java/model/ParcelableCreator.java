package model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import result.ConnectionStatus;
import signin2.AccountResponse;
import signin2.ResultResponse;
import signin2.ScopesResponse;
import util.Preconditions;

/**
 * Reads the safe-parcel results: 27 ResultResponse, 28 ScopesResponse, 29 AccountResponse,
 * 30 AccountInfo, 31 AccountResult, 32 ConnectionStatus. The second argument is a variant, 0 for
 * all of these.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type, int variant) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = Preconditions.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        String text = null;
        String otherText = null;
        ArrayList<String> texts = null;
        Object object = null;
        AccountInfo account = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // type * 10 + the field id (the low 16 bits of the header)
            switch (type * 10 + (char) header) {
                case 271: case 291: case 321:
                    first = Preconditions.readInt(parcel, header);
                    break;
                case 272:
                    second = Preconditions.readInt(parcel, header);
                    break;
                case 273:
                    object = Preconditions.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                case 281:
                    texts = Preconditions.createStringList(parcel, header);
                    break;
                case 282: case 301:
                    text = Preconditions.readString(parcel, header);
                    break;
                case 302:
                    otherText = Preconditions.readString(parcel, header);
                    break;
                case 311:
                    object = Preconditions.createParcelable(parcel, header, ConnectionStatus.CREATOR);
                    break;
                case 292: case 312:
                    account = Preconditions.createParcelable(parcel, header, AccountInfo.CREATOR);
                    break;
                default:
                    Preconditions.skipUnknownField(parcel, header);
            }
        }

        Preconditions.ensureAtEnd(parcel, end);
        switch (type) {
            case 27:
                return new ResultResponse(first, second, (Intent) object);
            case 28:
                return new ScopesResponse(text, texts);
            case 29:
                return new AccountResponse(first, account);
            case 30:
                return new AccountInfo(text, otherText);
            case 31:
                return new AccountResult((ConnectionStatus) object, account);
            default:
                return new ConnectionStatus(first);
        }
    }

    @Override
    public final Object[] newArray(int length) {
        switch (type) {
            case 27:
                return new ResultResponse[length];
            case 28:
                return new ScopesResponse[length];
            case 29:
                return new AccountResponse[length];
            case 30:
                return new AccountInfo[length];
            case 31:
                return new AccountResult[length];
            default:
                return new ConnectionStatus[length];
        }
    }
}
