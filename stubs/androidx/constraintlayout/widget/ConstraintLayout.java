/*
 * Stand-in for ConstraintLayout: a FrameLayout that keeps its children by id in k, as its helpers
 * look them up.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public final SparseArray<View> k = new SparseArray<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        k.put(child.getId(), child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        k.remove(child.getId());
    }
}
