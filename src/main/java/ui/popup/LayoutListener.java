/*
 * Global-layout callback shared by four targets chosen by type: 0 CascadingMenuPopup, 1
 * StandardMenuPopup, 2 AppCompatSpinner, any other value an s0_2. For the two menu popups it keeps
 * a showing popup in step with its anchor: while the anchor is still shown, g() is called on the
 * windows after each layout; otherwise the popup is dismissed. The spinner case runs once and then
 * unregisters itself. The default case checks that anchor R is attached and visible before calling
 * s() and g().
 */
package ui.popup;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.q2_2;
import androidx.appcompat.widget.s0_2;

import androidx.core.view.ViewCompat;

import java.util.Iterator;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public LayoutListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.type) {
            case 0: {
                final CascadingMenuPopup cmp = (CascadingMenuPopup) this.target;

                if (cmp.isShowing() && cmp.showingMenus.size() > 0 && !cmp.showingMenus.get(0).window.I) {
                    final View anchor = cmp.shownAnchorView;
                    if (anchor != null && anchor.isShown()) {
                        // Every cascaded menu window gets g(), not just the first.
                        final Iterator cmi = cmp.showingMenus.iterator();

                        while (cmi.hasNext()) {
                            ((CascadingMenuInfo) cmi.next()).window.g();
                        }
                    } else {
                        cmp.dismiss();
                    }
                }

                break;
            }
            case 1: {
                final StandardMenuPopup smp = (StandardMenuPopup) this.target;

                if (smp.isShowing()) {
                    final q2_2 mPopup = smp.popup;

                    if (!mPopup.I) {
                        final View mShownAnchorView = smp.shownAnchorView;
                        if (mShownAnchorView != null && mShownAnchorView.isShown()) {
                            mPopup.g();
                        } else {
                            smp.dismiss();
                        }
                    }
                }

                break;
            }
            case 2: {
                final AppCompatSpinner spinner = (AppCompatSpinner) this.target;

                // The spinner's text direction and alignment are passed to p.e only when the
                // internal popup's b() returns false.
                if (!spinner.getInternalPopup().b()) {

                    final int textDirection = spinner.getTextDirection();
                    final int textAlignment = spinner.getTextAlignment();

                    spinner.p.e(textDirection, textAlignment);
                }

                final ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();

                if (viewTreeObserver != null) {
                    // Removal happens whether or not p.e ran, so this case acts on only the first
                    // layout pass after registration.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }

                break;
            }
            default: {
                final s0_2 dropdown = (s0_2) this.target;
                final View anchor = dropdown.R;

                // getGlobalVisibleRect fills dropdown.P with the anchor's visible area and returns
                // false when none is visible, so an anchor scrolled fully off screen dismisses the
                // dropdown just like a detached one.
                if (ViewCompat.isAttachedToWindow(anchor) && anchor.getGlobalVisibleRect(dropdown.P)) {
                    dropdown.s();
                    dropdown.g();
                } else {
                    dropdown.dismiss();
                }

                break;
            }
        }
    }
}
