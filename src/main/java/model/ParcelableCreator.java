/*
 * Reads any of six safe-parcel classes through one switch. createFromParcel checks the object
 * header, then reads field headers until the end offset, storing each field known for this type in
 * a local and skipping the rest. It finally builds the object from those locals. Different types
 * share locals by slot, and fields absent from the parcel keep their defaults of 0 or null.
 * newArray picks the array class from the same type.
 */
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

    /**
     * variant is not stored, so only type decides the layout read and the class built.
     */
    public ParcelableCreator(int type, int variant) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the offset just past this object's data; the field loop stops there.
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
            // the type in the high half, the field id (the header's low 16 bits) in the low half
            switch (type << 16 | (char) header) {
                // Example: field 1 of a ConnectionStatus gives 32 << 16 | 1 and lands in first,
                // the same local that field 1 of ResultResponse and AccountResponse uses.
                case 27 << 16 | 1: case 29 << 16 | 1: case 32 << 16 | 1:
                    first = Preconditions.readInt(parcel, header);
                    break;
                case 27 << 16 | 2:
                    second = Preconditions.readInt(parcel, header);
                    break;
                case 27 << 16 | 3:
                    // ResultResponse's intent and AccountResult's status share object; the final
                    // switch casts it to the class that its type stores there.
                    object = Preconditions.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                case 28 << 16 | 1:
                    texts = Preconditions.createStringList(parcel, header);
                    break;
                case 28 << 16 | 2: case 30 << 16 | 1:
                    text = Preconditions.readString(parcel, header);
                    break;
                case 30 << 16 | 2:
                    otherText = Preconditions.readString(parcel, header);
                    break;
                case 31 << 16 | 1:
                    object = Preconditions.createParcelable(parcel, header, ConnectionStatus.CREATOR);
                    break;
                case 29 << 16 | 2: case 31 << 16 | 2:
                    account = Preconditions.createParcelable(parcel, header, AccountInfo.CREATOR);
                    break;
                default:
                    // Unknown ids, and ids that belong only to other types, are skipped by their
                    // length, so extra fields do not stop the read.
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
            // Every type other than 27 to 31 builds a ConnectionStatus, which is how type 32 is
            // handled.
            default:
                return new ConnectionStatus(first);
        }
    }

    @Override
    public final Object[] newArray(int length) {
        // Uses the same type mapping as createFromParcel, with unlisted types giving
        // ConnectionStatus arrays.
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
