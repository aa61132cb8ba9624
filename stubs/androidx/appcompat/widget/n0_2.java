/* Stand-in for AppCompat's helper (minified androidx.appcompat.widget.n0_2): a view's text alignment (a) and direction (b). */
package androidx.appcompat.widget;

import android.view.View;

public final class n0_2 {
    public static int a(View view) {
        return view.getTextAlignment();
    }

    public static int b(View view) {
        return view.getTextDirection();
    }
}
