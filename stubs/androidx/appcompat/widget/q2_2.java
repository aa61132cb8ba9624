/*
 * Stand-in for AppCompat's menu list popup window (minified androidx.appcompat.widget.q2_2): the
 * framework ListPopupWindow, with I whether it is modal and R the anchor it shows at; g() shows it
 * there (or moves it there while shown), b() tells whether it shows.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListPopupWindow;

public class q2_2 extends ListPopupWindow {
    public boolean I;
    public View R;

    public q2_2(Context context, int defStyleAttr, int defStyleRes) {
        super(context, null, defStyleAttr, defStyleRes);
    }

    public void g() {
        setModal(I);
        setAnchorView(R);
        show();
    }

    public boolean b() {
        return isShowing();
    }
}
