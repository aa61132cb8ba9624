package ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.q2_2;

/**
 * A popup that shows a menu at an anchor. The settings below are read when it shows: l the menu,
 * r the dismiss listener, n the anchor, f the callback, o overlap anchor, p gravity, s show the
 * menu's title, q/t x/y offset, k the epicenter.
 */
public abstract class MenuPopup implements ShowableListMenu, PopupWindow.OnDismissListener {
    public Rect k;
    public View anchor;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuCloseCallback callback;
    public boolean overlapAnchor;
    public boolean showTitle;
    public int gravity = Gravity.START;
    public int xOffset;
    public int yOffset;

    public abstract void l(MenuBuilder menu);

    public void r(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void n(View anchor) {
        this.anchor = anchor;
    }

    public void f(MenuCloseCallback callback) {
        this.callback = callback;
    }

    public void o(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void p(int gravity) {
        this.gravity = gravity;
    }

    public void s(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void q(int xOffset) {
        this.xOffset = xOffset;
    }

    public void t(int yOffset) {
        this.yOffset = yOffset;
    }

    /** A list popup of the menu's items at anchor, placed as set, that reports its dismissal here. */
    protected final q2_2 newList(Context context, int defStyleAttr, int defStyleRes, MenuBuilder menu, View anchor) {
        final q2_2 list = new q2_2(context, defStyleAttr, defStyleRes);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menu.items));
        if (this.showTitle && menu.title != null) {
            final TextView title = new TextView(context);
            title.setText(menu.title);
            list.setPromptView(title);
        }

        list.R = anchor;
        list.setDropDownGravity(this.gravity);
        list.setHorizontalOffset(this.xOffset);
        list.setVerticalOffset(this.yOffset);
        list.setOverlapAnchor(this.overlapAnchor);
        list.setEpicenterBounds(this.k);
        list.setOnDismissListener(this);
        return list;
    }
}
