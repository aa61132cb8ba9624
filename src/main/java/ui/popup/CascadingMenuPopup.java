/*
 * Menus added before show wait in pending and open together when show runs; a menu added while
 * showing opens at once as a new level. Levels are kept in showingMenus in opening order. The
 * first level hangs from the anchor, and each later level hangs from the previous level's list,
 * placed beside it. While any level is open the popup listens to the anchor's layout and attach
 * state. onDismiss trims the closed levels and removes those listeners once none are left.
 */
package ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import androidx.appcompat.widget.q2_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each added menu in its own list popup: the first at the anchor, each later one beside the
 * one before it. Closing a level closes the levels opened after it.
 */
public final class CascadingMenuPopup extends MenuPopup {
    public final Context context;
    public final int defStyleAttr;
    public final int defStyleRes;
    /** Menus added before the popup shows. */
    private final List<MenuBuilder> pending = new ArrayList<>();
    /** The shown levels, the anchor, and the observer layoutListener is on. */
    public final List<CascadingMenuInfo> showingMenus = new ArrayList<>();
    public View shownAnchorView;
    public ViewTreeObserver treeObserver;
    /**
     * Both listeners are created along with this popup; show registers them on the anchor and
     * onDismiss removes them after the last level closes.
     */
    public final LayoutListener layoutListener = new LayoutListener(0, this);
    public final AttachStateListener attachStateListener = new AttachStateListener(0, this);

    /** overflowOnly changes nothing here: this menu has no action items apart from its overflow. */
    public CascadingMenuPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean overflowOnly) {
        this.context = context;
        // show copies anchor into shownAnchorView, so a later setAnchorView does not change where
        // open levels hang or which view onDismiss unregisters from.
        this.anchor = anchorView;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    @Override
    public void addMenu(MenuBuilder menu) {
        // isShowing checks only the first level, so a menu added after that level closes waits in
        // pending until the next show.
        if (this.isShowing()) {
            this.show(menu);
        } else {
            this.pending.add(menu);
        }
    }

    private void show(MenuBuilder menu) {
        final q2_2 list;
        // The first level attaches to the anchor captured at show time.
        if (this.showingMenus.isEmpty()) {
            list = this.newList(this.context, this.defStyleAttr, this.defStyleRes, menu, this.shownAnchorView);
        } else {
            final ListView previous = this.showingMenus.get(this.showingMenus.size() - 1).window.getListView();
            list = this.newList(this.context, this.defStyleAttr, this.defStyleRes, menu, previous);
            // These values replace the xOffset and yOffset that newList applied. Shifting right by
            // the previous list's width and up by its height puts the new level beside it, level
            // with its top; a 300 by 400 list gives offsets 300 and -400.
            list.setHorizontalOffset(previous.getWidth());
            list.setVerticalOffset(-previous.getHeight());
        }

        list.g();
        // Entries are only ever appended, so the last one is the deepest level that getListView
        // and the next cascade use.
        this.showingMenus.add(new CascadingMenuInfo(list, menu));
    }

    @Override
    public boolean isShowing() {
        return !this.showingMenus.isEmpty() && this.showingMenus.get(0).window.b();
    }

    @Override
    public void show() {
        // A repeated call while showing returns early, so pending menus are not opened twice and
        // the listeners are not registered twice.
        if (this.isShowing()) {
            return;
        }

        this.shownAnchorView = this.anchor;
        // Pending menus open in the order they were added, each cascading from the one before it.
        for (MenuBuilder menu : this.pending) {
            this.show(menu);
        }

        this.pending.clear();
        // Listeners are added only when a level actually opened, and the observer is kept so
        // onDismiss can remove the listener from it.
        if (!this.showingMenus.isEmpty()) {
            this.treeObserver = this.shownAnchorView.getViewTreeObserver();
            this.treeObserver.addOnGlobalLayoutListener(this.layoutListener);
            this.shownAnchorView.addOnAttachStateChangeListener(this.attachStateListener);
        }
    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            // Only the first window is dismissed here; its dismissal is reported to onDismiss,
            // which closes and unregisters everything after it.
            this.showingMenus.get(0).window.dismiss();
        }
    }

    @Override
    public ListView getListView() {
        // The deepest level's list, or null when the popup is not showing.
        return this.isShowing() ? this.showingMenus.get(this.showingMenus.size() - 1).window.getListView() : null;
    }

    @Override
    public void onDismiss() {
        int closed = 0;
        // Counts the leading levels whose window's b() returns true and closes every level after
        // them, newest first. Example: with three levels and the second one dismissed, closed is
        // 1, so level 3 and then level 2 are removed.
        while (closed < this.showingMenus.size() && this.showingMenus.get(closed).window.b()) {
            ++closed;
        }

        while (this.showingMenus.size() > closed) {
            final CascadingMenuInfo info = this.showingMenus.remove(this.showingMenus.size() - 1);
            // Clearing the listener before dismissing keeps this window's own dismissal from
            // calling onDismiss again while the list is being trimmed.
            info.window.setOnDismissListener(null);
            info.window.dismiss();
            if (this.callback != null) {
                // The callback hears about each closed menu, deepest first.
                this.callback.onCloseMenu(info.menu);
            }
        }

        if (this.showingMenus.isEmpty()) {
            if (this.treeObserver != null) {
                // A dead ViewTreeObserver throws when a listener is removed from it, so it is
                // replaced by the anchor's current observer first.
                if (!this.treeObserver.isAlive()) {
                    this.treeObserver = this.shownAnchorView.getViewTreeObserver();
                }

                this.treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
                this.treeObserver = null;
            }

            this.shownAnchorView.removeOnAttachStateChangeListener(this.attachStateListener);
            // The outer dismiss listener fires only after every level has closed, not for each
            // level.
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        }
    }
}
