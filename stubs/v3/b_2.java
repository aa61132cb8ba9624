/*
 * Stand-in for Play services' sign-in store (minified v3.b_2): s(context) is the last signed-in
 * account, or null while no one is signed in. Kept in memory: the account picker stand-in
 * (AccountPickerActivity) sets it, k1.a_2's sign-out clears it.
 */
package v3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class b_2 {

    public static GoogleSignInAccount signedIn;

    public static GoogleSignInAccount s(Context context) {
        return signedIn;
    }
}
