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
    /** The list popup while shown, x the anchor it shows at, z the observer t is registered with. */
    public q2_2 s;
    public View x;
    public ViewTreeObserver z;
    public final LayoutListener t = new LayoutListener(1, this);
    public final AttachStateListener u = new AttachStateListener(1, this);

    /** overflowOnly changes nothing here: this menu has no action items apart from its overflow. */
    public StandardMenuPopup(int defStyleAttr, int defStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
        this.context = context;
        this.anchor = anchorView;
        this.menu = menu;
    }

    @Override
    public void l(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public boolean b() {
        return this.s != null && this.s.b();
    }

    @Override
    public void g() {
        if (this.b()) {
            return;
        }

        this.x = this.anchor;
        this.s = this.newList(this.context, this.defStyleAttr, this.defStyleRes, this.menu, this.x);
        this.s.g();
        this.z = this.x.getViewTreeObserver();
        this.z.addOnGlobalLayoutListener(this.t);
        this.x.addOnAttachStateChangeListener(this.u);
    }

    @Override
    public void dismiss() {
        if (this.b()) {
            this.s.dismiss();
        }
    }

    @Override
    public ListView getListView() {
        return this.b() ? this.s.getListView() : null;
    }

    @Override
    public void onDismiss() {
        if (this.z != null) {
            if (!this.z.isAlive()) {
                this.z = this.x.getViewTreeObserver();
            }

            this.z.removeGlobalOnLayoutListener(this.t);
            this.z = null;
        }

        this.x.removeOnAttachStateChangeListener(this.u);
        if (this.callback != null) {
            this.callback.onCloseMenu(this.menu);
        }

        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }
}
