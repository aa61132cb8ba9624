package client;

import android.os.Handler;

import signin2.SignInCallbacksStub;
import signin2.SignInResultData;

/**
 * The sign-in callbacks: binder calls are handed to handler, which delivers the sign-in result.
 */
public final class SignInCallbackHandler extends SignInCallbacksStub {
    public final Handler handler;
    /** The last result delivered, or null. */
    public SignInResultData result;

    public SignInCallbackHandler(Handler handler) {
        this.handler = handler;
    }

    /** Runs on handler's thread. */
    public final void onSignInComplete(SignInResultData result) {
        this.result = result;
    }
}
