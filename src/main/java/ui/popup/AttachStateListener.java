/*
 * One listener class serving three targets chosen by type: 0 a CascadingMenuPopup, 1 a
 * StandardMenuPopup, any other value a p3.n layout. For the popups, attaching does nothing, and
 * detaching removes the popup's global layout listener and then this listener itself. For the
 * layout, attaching registers its touch-exploration listener E with accessibility manager D, and
 * detaching removes it again. This keeps that registration matched to window attachment.
 */
package ui.popup;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;
    public final Object target;

    /**
     * type must match the class of target; a mismatch fails with ClassCastException on the first
     * callback that casts.
     */
    public AttachStateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                final p3.n layout = (p3.n) this.target;

                if (layout.E != null) {
                    final AccessibilityManager am = layout.D;

                    // Registration also requires the layout itself to be attached, not only the
                    // view that fired the callback.
                    if (am != null && ViewCompat.isAttachedToWindow(layout)) {
                        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(am, layout.E);
                    }
                }

                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0: {
                final CascadingMenuPopup cmp = (CascadingMenuPopup) this.target;
                final ViewTreeObserver vto = cmp.treeObserver;

                if (vto != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the stored
                    // one is replaced with the view's current observer before layoutListener is
                    // removed.
                    if (!vto.isAlive()) {
                        cmp.treeObserver = view.getViewTreeObserver();
                    }

                    cmp.treeObserver.removeGlobalOnLayoutListener(cmp.layoutListener);
                }

                // Removing itself means this listener fires at most once per registration.
                view.removeOnAttachStateChangeListener(this);
                break;
            }
            case 1: {
                final StandardMenuPopup smp = (StandardMenuPopup) this.target;
                final ViewTreeObserver vto = smp.treeObserver;

                if (vto != null) {
                    if (!vto.isAlive()) {
                        smp.treeObserver = view.getViewTreeObserver();
                    }

                    smp.treeObserver.removeGlobalOnLayoutListener(smp.layoutListener);
                }

                view.removeOnAttachStateChangeListener(this);
                break;
            }
            default: {
                final p3.n layout = (p3.n) this.target;

                final AccessibilityManagerCompat.TouchExplorationStateChangeListener tesl = layout.E;

                if (tesl != null) {
                    final AccessibilityManager am = layout.D;

                    if (am != null) {
                        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(am, tesl);
                    }
                }

                break;
            }
        }
    }
}
