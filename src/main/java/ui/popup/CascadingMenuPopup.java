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
    /** The shown levels (CascadingMenuInfo), z the anchor, I the observer t is registered with. */
    public final List<CascadingMenuInfo> s = new ArrayList<>();
    public View z;
    public ViewTreeObserver I;
    public final LayoutListener t = new LayoutListener(0, this);
    public final AttachStateListener u = new AttachStateListener(0, this);

    /** overflowOnly changes nothing here: this menu has no action items apart from its overflow. */
    public CascadingMenuPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean overflowOnly) {
        this.context = context;
        this.anchor = anchorView;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    @Override
    public void l(MenuBuilder menu) {
        if (this.b()) {
            this.show(menu);
        } else {
            this.pending.add(menu);
        }
    }

    private void show(MenuBuilder menu) {
        final q2_2 list;
        if (this.s.isEmpty()) {
            list = this.newList(this.context, this.defStyleAttr, this.defStyleRes, menu, this.z);
        } else {
            final ListView previous = this.s.get(this.s.size() - 1).a.getListView();
            list = this.newList(this.context, this.defStyleAttr, this.defStyleRes, menu, previous);
            list.setHorizontalOffset(previous.getWidth());
            list.setVerticalOffset(-previous.getHeight());
        }

        list.g();
        this.s.add(new CascadingMenuInfo(list, menu));
    }

    @Override
    public boolean b() {
        return !this.s.isEmpty() && this.s.get(0).a.b();
    }

    @Override
    public void g() {
        if (this.b()) {
            return;
        }

        this.z = this.anchor;
        for (MenuBuilder menu : this.pending) {
            this.show(menu);
        }

        this.pending.clear();
        if (!this.s.isEmpty()) {
            this.I = this.z.getViewTreeObserver();
            this.I.addOnGlobalLayoutListener(this.t);
            this.z.addOnAttachStateChangeListener(this.u);
        }
    }

    @Override
    public void dismiss() {
        if (this.b()) {
            this.s.get(0).a.dismiss();
        }
    }

    @Override
    public ListView getListView() {
        return this.b() ? this.s.get(this.s.size() - 1).a.getListView() : null;
    }

    @Override
    public void onDismiss() {
        int closed = 0;
        while (closed < this.s.size() && this.s.get(closed).a.b()) {
            ++closed;
        }

        while (this.s.size() > closed) {
            final CascadingMenuInfo info = this.s.remove(this.s.size() - 1);
            info.a.setOnDismissListener(null);
            info.a.dismiss();
            if (this.callback != null) {
                this.callback.onCloseMenu(info.b);
            }
        }

        if (this.s.isEmpty()) {
            if (this.I != null) {
                if (!this.I.isAlive()) {
                    this.I = this.z.getViewTreeObserver();
                }

                this.I.removeGlobalOnLayoutListener(this.t);
                this.I = null;
            }

            this.z.removeOnAttachStateChangeListener(this.u);
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        }
    }
}
