/*
 * Stand-in for AppCompat's AppCompatSpinner: a Spinner whose dropdown is p (an s0_2 anchored at it),
 * also returned by getInternalPopup().
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Spinner;

public class AppCompatSpinner extends Spinner {
    public final s0_2 p;

    public AppCompatSpinner(Context context) {
        super(context);
        p = new s0_2(context, this);
    }

    public s0_2 getInternalPopup() {
        return p;
    }
}
