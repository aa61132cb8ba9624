/*
 * Forwards a PopupWindow's dismiss event to the held MenuPopupHelper's onDismiss and does no work
 * of its own.
 */
package ui.popup;

import android.widget.PopupWindow;

/** Hands a popup's dismissal to its MenuPopupHelper. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.onDismiss();
    }
}
