/*
 * Stand-in for AppCompatSpinner's dropdown (minified androidx.appcompat.widget.s0_2): a list popup
 * anchored at its spinner; P receives the anchor's visible rect, s() sizes the list to the anchor,
 * e(textDirection, textAlignment) shows it with the spinner's text direction and alignment.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

public class s0_2 extends q2_2 {
    public final Rect P = new Rect();

    public s0_2(Context context, View anchor) {
        super(context, android.R.attr.listPopupWindowStyle, 0);
        R = anchor;
    }

    public void s() {
        setContentWidth(R.getWidth());
    }

    public void e(int textDirection, int textAlignment) {
        s();
        g();
        final ListView list = getListView();
        list.setTextDirection(textDirection);
        list.setTextAlignment(textAlignment);
    }
}
