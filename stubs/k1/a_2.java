/*
 * Stand-in for Play services' GoogleSignInClient (minified k1.a_2): a the context, d the options,
 * e() the implementation code, d() signs out, silentSignIn() the account signed in before. The
 * signed-in account is kept in v3.b_2.
 */
package k1;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import s2.j_2;

public final class a_2 {

    public final Context a;
    public final Object d;

    public a_2(Context context, GoogleSignInOptions options) {
        a = context;
        d = options;
    }

    /** 4 (the sign-in Intent) while the account picker can be started, else 1 (no implementation). */
    public int e() {
        return l1.k_2.a(a, (GoogleSignInOptions) d).resolveActivity(a.getPackageManager()) != null ? 4 : 1;
    }

    public j_2 d() {
        v3.b_2.signedIn = null;
        j_2 task = new j_2();
        task.i(null);
        return task;
    }

    public j_2 silentSignIn() {
        GoogleSignInAccount account = v3.b_2.signedIn;
        j_2 task = new j_2();
        if (account != null) {
            task.i(account);
        } else {
            task.h(b2.h_2.l(new Status(4, "SIGN_IN_REQUIRED")));
        }
        return task;
    }
}
