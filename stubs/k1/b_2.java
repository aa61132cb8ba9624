/* Stand-in for Play services' GoogleSignInResult (minified k1.b_2): k the status, l the account or null. */
package k1;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {

    public final Status k;
    public final GoogleSignInAccount l;

    public b_2(GoogleSignInAccount account, Status status) {
        l = account;
        k = status;
    }
}
