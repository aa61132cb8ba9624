/* Stand-in for AppCompat's helper (minified androidx.appcompat.widget.m0_2) that removes a global layout listener. */
package androidx.appcompat.widget;

import android.view.ViewTreeObserver;

public final class m0_2 {
    public static void a(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
