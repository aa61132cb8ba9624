/*
 * Constraint helper that can pass its own visibility and elevation on to the views it references.
 * Two layout attributes switch these features on. On attach, the helper copies its visibility to
 * each referenced view and adds its elevation to that view's translation Z. Later changes to its
 * visibility or elevation go through applyLayoutFeatures.
 */
package widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.LayoutWidget;

public abstract class ReferencedHelper extends ConstraintHelper {
    /**
     * Both flags are set only in readAttributes and stay false when no attribute set is given.
     */
    public boolean applyElevation = false;
    public boolean applyVisibility = false;

    protected ReferencedHelper() {
        super(null);
    }

    public abstract void updatePreLayout(LayoutWidget widget, int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        if (attrs != null) {
            // Only the indices present in the attribute set are visited, so attributes left
            // unspecified leave the flags false.
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, Styleables.layoutAttrs);
            int indexCount = array.getIndexCount();

            for(int i = 0; i < indexCount; ++i) {
                int index = array.getIndex(i);
                // attribute indices that ask to pass visibility or elevation on to the referenced views
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 13) {
                    this.applyElevation = true;
                }
            }
            // The TypedArray must be recycled after use and must not be read afterwards.
            array.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = this.getParent();
            // A parent of any other type skips the copy, because referenced views are looked up
            // through the layout.
            if (parent != null && parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout)parent;
                int visibility = this.getVisibility();
                float elevation = this.getElevation();

                // Stops at count rather than the array length, so unused trailing slots of
                // referencedIds are ignored.
                for(int i = 0; i < this.count; ++i) {
                    int id = this.referencedIds[i];
                    View view = (View)layout.k.get(id);
                    // Ids with no matching view in the layout are skipped.
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        // Elevation is added on top of the view's own translation Z: a view at 2
                        // under a helper elevation of 4 ends at 6. A zero or negative elevation
                        // leaves the view unchanged.
                        if (this.applyElevation && elevation > 0.0F) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // Called after super, so applyLayoutFeatures sees the new value.
        this.applyLayoutFeatures();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.applyLayoutFeatures();
    }
}
