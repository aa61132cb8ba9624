/*
 * With which 0, builds a sign-in intent from the activity's signInClient and launches it through
 * signInLauncher. Any other value logs a sign-out first. It then only warns when v3.b_2.s returns
 * null; otherwise it passes a SignInCallback with which 7 to signInClient.d().a, and that
 * callback's b logs the outcome and disconnects.
 */
package app.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import tech.milaza.baccarat.SubActivity;

public final class SignInClickListener implements View.OnClickListener
{
	public final SubActivity activity;
	public final int which;
	
	public SignInClickListener(final SubActivity activity, final int which)
	{
		this.which = which;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch(which)
		{
			case 0:
			ActivityResultLauncher launcher = activity.signInLauncher;
			k1.a_2 client = activity.signInClient;
			Intent intent;
			// A code of 0 ends the click with a NullPointerException from throw null, so nothing
			// is launched.
			final int code = client.e();
			if(code == 0)
				throw null;
			GoogleSignInOptions signInOptions = (GoogleSignInOptions)client.d;
			Context context = client.a;
			// Picks the sign-in intent that fits the client's implementation.
			switch(code - 1)
			{
				// The switch is on code minus 1. Code 3 gives the fallback intent with the
				// APPAUTH_SIGN_IN action, code 4 gives the intent as built, and any other code
				// gets the NO_IMPL action.
				case 2:
				l1.k_2.a.a("getFallbackSignInIntent()");
				intent = l1.k_2.a(context, signInOptions);
				intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
				break;
				
				case 3:
				intent = l1.k_2.a(context, signInOptions);
				break;
				
				default:
				l1.k_2.a.a("getNoImplementationSignInIntent()");
				intent = l1.k_2.a(context, signInOptions);
				intent.setAction("com.google.android.gms.auth.NO_IMPL");
			}
			
			launcher.launch(intent);
			break;
			
			default:
			Log.d("BaccaratGAME", "signOut()");
			if(v3.b_2.s(activity) == null)
				Log.w("BaccaratGAME", "signOut() called, but was not signed in!");
			else
				activity.signInClient.d().a(activity, new SignInCallback(activity, 7));
		}
	}
}
