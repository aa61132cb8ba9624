/*
 * Stand-in for Google's account picker, which l1.k_2's sign-in Intent starts: signs in the one
 * local account (v3.b_2) and returns it, with a success status, in the result extras.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public final class AccountPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = new GoogleSignInAccount("local", "player@localhost", "Local Player");
        v3.b_2.signedIn = account;
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.p));
        finish();
    }
}
