package ui.popup;

import android.widget.PopupWindow;

/** Hands a popup's dismissal to its MenuPopupHelper. */
public final class y_2 implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public y_2(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.onDismiss();
    }
}
