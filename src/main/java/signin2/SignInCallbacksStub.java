/*
 * Receiving end of the sign-in callback binder interface: it checks each incoming transaction
 * against the interface descriptor and decodes the payload by code. Only code 8 leads to work,
 * posting a task built from the decoded SignInResultData to the handler of the
 * SignInCallbackHandler that this object must be. The other known codes are read and dropped, and
 * unknown codes return false without a reply.
 */
package signin2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import base.ParcelReader;
import client.SignInCallbackHandler;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import result.ConnectionStatus;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks, IInterface {
    public SignInCallbacksStub() {
        // Registers this object under the descriptor, so callers in the same process get it back
        // from queryLocalInterface.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return this.dispatchTransaction(code, data, reply, flags);
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the last user transaction are left to Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // A code the base class does not take falls through to the switch below, matches no
            // case there and returns false.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException if the incoming parcel names a different interface.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // most payloads are only read off the parcel; only code 8 is handled
        switch(code) {
            case 3:
                // Objects are read in the order the sender wrote them, and leaving out a read
                // would misalign the next one.
                ConnectionStatus connectionResult = ParcelReader.readTypedObject(data, ConnectionStatus.CREATOR);
                ResultResponse resultResponse = ParcelReader.readTypedObject(data, ResultResponse.CREATOR);
                break;
            case 4:
            case 6:
                Status status = ParcelReader.readTypedObject(data, Status.CREATOR);
                break;
            case 7:
                status = ParcelReader.readTypedObject(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelReader.readTypedObject(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResultData resultData = ParcelReader.readTypedObject(data, SignInResultData.CREATOR);
                // The cast requires the runtime object to be a SignInCallbackHandler; any other
                // subclass fails here with ClassCastException.
                SignInCallbackHandler callbackHandler = (SignInCallbackHandler)this;
                androidx.appcompat.widget.j_2 task = new androidx.appcompat.widget.j_2(callbackHandler, 5, resultData);
                // Posting moves the handling off the binder thread onto the handler's thread.
                callbackHandler.handler.post(task);
                break;
            case 9:
                ScopesResponse scopesResponse = ParcelReader.readTypedObject(data, ScopesResponse.CREATOR);
                break;
            default:
                return false;
        }

        // Every handled code gets an empty success reply.
        reply.writeNoException();
        return true;
    }
}
