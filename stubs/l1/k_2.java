/* Stand-in for Play services' sign-in helper (minified l1.k_2): a(context, options) the sign-in Intent, a its logger. */
package l1;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class k_2 {

    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, AccountPickerActivity.class);
    }

    public static final class Logger {

        public void a(String format, Object... args) {
            Log.d("GoogleSignInCommon", String.format(format, args));
        }
    }
}
