/*
 * Client-side proxy that sends calls over a remote binder under the sign-in service's interface
 * descriptor.
 */
package signin2;

import android.os.IBinder;

import binder.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.signin.internal.ISignInService", 1);
    }
}
