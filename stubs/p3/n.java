/*
 * Stand-in for a Material view (minified p3.n) that follows touch exploration: D is its
 * AccessibilityManager and E the listener that makes it focusable while touch exploration is on.
 * An AttachStateListener(2) registers E while the view is attached.
 */
package p3;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import ui.popup.AttachStateListener;

public class n extends FrameLayout {
    public final AccessibilityManager D;
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener E;

    public n(Context context) {
        super(context);
        D = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        E = this::setFocusable;
        addOnAttachStateChangeListener(new AttachStateListener(2, this));
    }
}
