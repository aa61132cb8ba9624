/*
 * A ForwardingListener tied to one ActionMenuItemView. b reaches the popup through the item's w
 * callback, cast to i_2, and the D helper of its a field, returning null if any link is missing. c
 * returns true only when the item's invoker exists, invokeItem(r) succeeds, and the popup from b
 * is then showing.
 */
package ui.popup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ForwardingListener;

public final class ActionMenuItemForwardingListener extends ForwardingListener {
    public final ActionMenuItemView itemView;

    public ActionMenuItemForwardingListener(ActionMenuItemView view) {
        super(view);
        this.itemView = view;
    }

    @Override
    public final ShowableListMenu b() {
        final PopupCallback popupCallback = this.itemView.w;
        MenuPopup popup = null;
        if (popupCallback != null) {
            // getPopup creates and caches a popup when none exists, so calling b can build one.
            final MenuPopupHelper helper = ((androidx.appcompat.widget.i_2) popupCallback).a.D;
            if (helper != null) {
                popup = helper.getPopup();
            }
        }

        return popup;
    }

    @Override
    public final boolean c() {
        final ActionMenuItemView view = this.itemView;
        final ItemInvoker invoker = view.u;
        boolean started = false;
        if (invoker != null && invoker.invokeItem(view.r)) {
            final ShowableListMenu popup = this.b();
            if (popup != null && popup.isShowing()) {
                started = true;
            }

            return started;
        } else {
            return false;
        }
    }
}
