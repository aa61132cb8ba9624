/* Stand-in for Play Games' options (minified c2.f_2): the account a games client acts for. */
package c2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class f_2 {

    public final GoogleSignInAccount account;

    private f_2(GoogleSignInAccount account) {
        this.account = account;
    }

    public static f_2 a(GoogleSignInAccount account) {
        return new f_2(account);
    }
}
