package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the ConstraintLayout helpers: a view that refers to count other views of its layout by
 * id (referencedIds). Only what ReferencedHelper builds on; nothing here creates a helper.
 */
public abstract class ConstraintHelper extends View {
    public int[] referencedIds = new int[32];
    public int count;

    public ConstraintHelper(Context context) {
        super(context);
    }

    /** Reads the helper's attributes; the base reads none. */
    public void readAttributes(AttributeSet attrs) {
    }

    /** Applies the helper's features to the referenced views; the base has none. */
    public void applyLayoutFeatures() {
    }
}
