/*
 * Stand-in for AppCompat's activity base (minified d.l_2): a plain android.app.Activity that also
 * registers activity-result callbacks through a real ActivityResultRegistry.
 */
package d;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public class l_2 extends Activity {

    private int nextKey;

    private final ActivityResultRegistry registry = new ActivityResultRegistry() {
        @Override
        public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input, ActivityOptionsCompat options) {
            // Options are dropped here, unlike AndroidX, which passes them on.
            startActivityForResult(contract.createIntent(l_2.this, input), requestCode);
        }
    };

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        // No lifecycle is given, so registering after start doesn't throw, unlike AndroidX.
        return registry.register("activity_rq#" + nextKey++, contract, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!registry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
