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
 * A popup that shows a menu at an anchor. The settings below are read when it shows: the menu, the
 * dismiss listener, the anchor, the callback, overlap anchor, gravity, whether to show the menu's
 * title, the x/y offset and the epicenter bounds.
 */
public abstract class MenuPopup implements ShowableListMenu, PopupWindow.OnDismissListener {
    public Rect epicenterBounds;
    public View anchor;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuCloseCallback callback;
    public boolean overlapAnchor;
    public boolean showTitle;
    public int gravity = Gravity.START;
    public int xOffset;
    public int yOffset;

    public abstract void addMenu(MenuBuilder menu);

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    public void setCallback(MenuCloseCallback callback) {
        this.callback = callback;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setHorizontalOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setVerticalOffset(int yOffset) {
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
        list.setEpicenterBounds(this.epicenterBounds);
        list.setOnDismissListener(this);
        return list;
    }
}
