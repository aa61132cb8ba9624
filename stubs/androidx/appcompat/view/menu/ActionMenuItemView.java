/*
 * Stand-in for AppCompat's ActionMenuItemView: the action-bar view of one menu item r; u invokes the
 * item (e.g. opens its popup) and w is the callback that finds that popup. A drag from the view goes
 * to the popup through an ActionMenuItemForwardingListener.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.widget.TextView;

import ui.popup.ActionMenuItemForwardingListener;
import ui.popup.ItemInvoker;
import ui.popup.PopupCallback;

public class ActionMenuItemView extends TextView {
    public MenuItem r;
    public ItemInvoker u;
    public PopupCallback w;

    public ActionMenuItemView(Context context) {
        super(context);
        setOnTouchListener(new ActionMenuItemForwardingListener(this));
    }
}
