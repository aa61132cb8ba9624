/*
 * Presents a MenuBuilder as a single list popup at an anchor view, and watches that anchor's
 * layout and attach state while the popup is shown. show() builds a fresh list from the current
 * menu, then registers layoutListener on the anchor's tree observer and attachStateListener on the
 * anchor. onDismiss() undoes both registrations and then notifies the callback and the dismiss
 * listener. It reads shownAnchorView, so show() must have run first. popup, shownAnchorView and
 * treeObserver are the state these calls share.
 */
package ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import androidx.appcompat.widget.q2_2;

/** Shows the menu's items in one list popup at the anchor. */
public final class StandardMenuPopup extends MenuPopup {
    public final Context context;
    public final int defStyleAttr;
    public final int defStyleRes;
    public MenuBuilder menu;
    /** The list popup while shown, the anchor it shows at, and the observer layoutListener is on. */
    public q2_2 popup;
    public View shownAnchorView;
    public ViewTreeObserver treeObserver;
    public final LayoutListener layoutListener = new LayoutListener(1, this);
    public final AttachStateListener attachStateListener = new AttachStateListener(1, this);

    /** overflowOnly changes nothing here: this menu has no action items apart from its overflow. */
    public StandardMenuPopup(int defStyleAttr, int defStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
        this.context = context;
        this.anchor = anchorView;
        this.menu = menu;
    }

    @Override
    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public boolean isShowing() {
        return this.popup != null && this.popup.b();
    }

    @Override
    public void show() {
        if (this.isShowing()) {
            return;
        }

        // Kept apart from anchor so onDismiss unregisters from the view that was actually shown,
        // even if anchor is reassigned meanwhile.
        this.shownAnchorView = this.anchor;
        // A new list is built on every show, so a menu swapped in through addMenu appears at the
        // next show rather than in one already open.
        this.popup = this.newList(this.context, this.defStyleAttr, this.defStyleRes, this.menu, this.shownAnchorView);
        this.popup.g();
        this.treeObserver = this.shownAnchorView.getViewTreeObserver();
        this.treeObserver.addOnGlobalLayoutListener(this.layoutListener);
        this.shownAnchorView.addOnAttachStateChangeListener(this.attachStateListener);
    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public ListView getListView() {
        return this.isShowing() ? this.popup.getListView() : null;
    }

    @Override
    public void onDismiss() {
        if (this.treeObserver != null) {
            // A dead ViewTreeObserver rejects removal with IllegalStateException, so the anchor's
            // current observer is fetched instead.
            if (!this.treeObserver.isAlive()) {
                this.treeObserver = this.shownAnchorView.getViewTreeObserver();
            }

            this.treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
            // Cleared so that a repeated onDismiss skips the removal.
            this.treeObserver = null;
        }

        this.shownAnchorView.removeOnAttachStateChangeListener(this.attachStateListener);
        if (this.callback != null) {
            this.callback.onCloseMenu(this.menu);
        }

        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }
}
