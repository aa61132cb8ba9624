/*
 * Single Parcelable creator serving several types, chosen by the value given to the constructor: 0
 * builds SignInResultData, 1 SavedState, 2 to 4 classes from the material datepicker package, and
 * any other value a timepicker class. createFromParcel and newArray switch on the same value, so a
 * new type needs a matching case in both.
 */
package signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.r_2;

import model.AccountResult;
import result.ConnectionStatus;
import state.SavedState;
import util.Preconditions;

public final class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch(type) {
            case 0:
                // Reads the object header and returns the position where this object's fields end;
                // the loop stops there.
                int end = Preconditions.validateObjectHeader(parcel);
                int version = 0;
                ConnectionStatus connectionResult = null;
                AccountResult accountResponse = null;

                // Fields may arrive in any order; an id missing from the parcel leaves its value
                // at 0 or null.
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // the low 16 bits of the header hold the field id
                    switch((char)header) {
                        case 1:
                            version = Preconditions.readInt(parcel, header);
                            break;
                        case 2:
                            connectionResult = Preconditions.createParcelable(parcel, header, ConnectionStatus.CREATOR);
                            break;
                        case 3:
                            accountResponse = Preconditions.createParcelable(parcel, header, AccountResult.CREATOR);
                            break;
                        // Unknown ids are skipped, so a parcel with extra fields still parses.
                        default:
                            Preconditions.skipUnknownField(parcel, header);
                    }
                }

                // Called with the end position from the header once the loop has consumed all
                // fields.
                Preconditions.ensureAtEnd(parcel, end);
                return new SignInResultData(version, connectionResult, accountResponse);
            case 1:
                return new SavedState(parcel);
            case 2:
                // These values have no field headers, so they must be read in exactly the writer's
                // order: three r_2 values, the b_2 value, then an int.
                r_2 start = parcel.readParcelable(r_2.class.getClassLoader());
                r_2 last = parcel.readParcelable(r_2.class.getClassLoader());
                r_2 current = parcel.readParcelable(r_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 validator = parcel.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
                // The constructor order differs from the read order: the third r_2 read is passed
                // after the b_2 value.
                return new com.google.android.material.datepicker.c_2(start, last, validator, current, parcel.readInt());
            case 3:
                return new com.google.android.material.datepicker.f_2(parcel.readLong());
            case 4:
                return r_2.h(parcel.readInt(), parcel.readInt());
            default:
                // Any type other than 0 to 4 lands here, negative values included.
                return new com.google.android.material.timepicker.g_2(parcel);
        }
    }

    @Override
    public final Object[] newArray(int length) {
        switch(type) {
            case 0:
                return new SignInResultData[length];
            case 1:
                return new SavedState[length];
            case 2:
                return new com.google.android.material.datepicker.c_2[length];
            case 3:
                return new com.google.android.material.datepicker.f_2[length];
            case 4:
                return new r_2[length];
            default:
                return new com.google.android.material.timepicker.g_2[length];
        }
    }

    public final int type;
}
