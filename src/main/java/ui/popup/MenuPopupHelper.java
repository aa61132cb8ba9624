/*
 * Builds and shows the popup for a MenuBuilder anchored to a view. getPopup lazily creates a
 * cascading or a standard popup depending on the display's smaller side. It applies the stored
 * anchor, callback, overlap and gravity, sets internalListener as the dismiss listener, and caches
 * the result. showPopup applies offsets and shows it. onDismiss drops the cache so the next
 * getPopup builds a fresh popup, then forwards to dismissListener.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import doddtech.net.baccarat.R;

public class MenuPopupHelper {
    public final int defStyleAttr;
    public final int defStyleRes;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final Context context;
    /**
     * These mutable settings are copied only when a popup is built, so changing them affects the
     * popup after the next rebuild, not a cached one.
     */
    public View anchorView;
    public MenuPopup popup;
    public int gravity = Gravity.START;
    public final PopupDismissListener internalListener = new PopupDismissListener(this);

    public boolean overlapAnchor;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuCloseCallback callback;

    public MenuPopupHelper(int defStyleAttr, int defStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly) {
        // Uses the actionOverflowMenuStyle attribute with no default style resource.
        this(R.attr.actionOverflowMenuStyle, 0, context, anchorView, menu, overflowOnly);
    }

    public final MenuPopup getPopup() {
        if (this.popup == null) {
            final Context context = this.context;
            // getRealSize measures the full physical display, including areas taken by system
            // decorations.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // cascading submenus only when the smaller screen side is wide enough
            boolean cascading;
            // For example, on a 1080x2340 px display with the dimension resolving to 720 px, min
            // is 1080 ≥ 720, so cascading menus are used; at exactly the threshold they are used
            // too.
            if (Math.min(size.x, size.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                cascading = true;
            } else {
                cascading = false;
            }

            final MenuPopup menuPopup;
            if (cascading) {
                // The cascading constructor takes no menu; both kinds receive it through addMenu
                // below.
                menuPopup = new CascadingMenuPopup(this.context, this.anchorView, this.defStyleAttr, this.defStyleRes, this.overflowOnly);
            } else {
                menuPopup = new StandardMenuPopup(this.defStyleAttr, this.defStyleRes, this.context, this.anchorView, this.menu, this.overflowOnly);
            }

            menuPopup.addMenu(this.menu);
            menuPopup.setOnDismissListener(this.internalListener);
            menuPopup.setAnchorView(this.anchorView);
            menuPopup.setCallback(this.callback);
            menuPopup.setOverlapAnchor(this.overlapAnchor);
            menuPopup.setGravity(this.gravity);
            this.popup = menuPopup;
        }

        return this.popup;
    }

    public final boolean isShowing() {
        final ShowableListMenu mp = this.popup;

        if (mp != null && mp.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public void onDismiss() {
        // The cache is cleared before the listener runs, so a listener that reopens the menu gets
        // a newly built popup.
        this.popup = null;
        final PopupWindow.OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public final void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean popupFlag) {
        final MenuPopup mp = this.getPopup();

        mp.setShowTitle(popupFlag);
        if (useOffsets) {
            // with right-aligned gravity the offset counts from the anchor's right edge
            if ((Gravity.getAbsoluteGravity(this.gravity, ViewCompat.getLayoutDirection(this.anchorView)) & 0x07) == Gravity.RIGHT) {
                xOffset -= this.anchorView.getWidth();
            }

            mp.setHorizontalOffset(xOffset);
            mp.setVerticalOffset(yOffset);
            // halfSize is 24 dp in pixels. At density 3.0 it is 72, so xOffset -150 and yOffset 40
            // give an epicenter of Rect(-222, -32, -78, 112).
            final int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            mp.epicenterBounds = new Rect(xOffset - halfSize, yOffset - halfSize, xOffset + halfSize, yOffset + halfSize);
        }

        // Without useOffsets the cached popup keeps whatever offsets and epicenter earlier calls
        // gave it, and is shown either way.
        mp.show();
    }
}
