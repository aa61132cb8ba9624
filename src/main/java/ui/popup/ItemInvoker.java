package ui.popup;

import android.view.MenuItem;

/** Invokes a menu item, e.g. opens its popup; true when it was handled. */
public interface ItemInvoker {
    boolean invokeItem(MenuItem item);
}
