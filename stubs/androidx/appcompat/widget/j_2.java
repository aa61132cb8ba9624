/*
 * Stand-in for AppCompat's shared Runnable j (minified): kind 5, the one signin2 posts, hands a
 * SignInResultData to its SignInCallbackHandler.
 */
package androidx.appcompat.widget;

import client.SignInCallbackHandler;
import signin2.SignInResultData;

public final class j_2 implements Runnable {
    private final Object target;
    private final int kind;
    private final Object data;

    public j_2(Object target, int kind, Object data) {
        this.target = target;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((SignInCallbackHandler) target).onSignInComplete((SignInResultData) data);
        }
    }
}
