/*
 * Stand-in for AppCompat's action-menu popup callback (minified androidx.appcompat.widget.i_2): a is
 * the action-menu presenter, whose D is the helper of the popup its action item opens.
 */
package androidx.appcompat.widget;

import ui.popup.MenuPopupHelper;
import ui.popup.PopupCallback;

public final class i_2 extends PopupCallback {
    public final Presenter a;

    public i_2(Presenter a) {
        this.a = a;
    }

    public static final class Presenter {
        public MenuPopupHelper D;
    }
}
