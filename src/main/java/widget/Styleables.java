/*
 * Holds one shared array of framework attribute ids for the ConstraintLayout helpers to read.
 */
package widget;

/** Framework attributes a ConstraintLayout helper reads, sorted by id (as obtainStyledAttributes needs). */
public final class Styleables {
    /**
     * obtainStyledAttributes returns values indexed by position in the array passed to it, so
     * inserting or reordering entries shifts every index a reader uses.
     */
    public static final int[] layoutAttrs = {
            android.R.attr.orientation,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.visibility,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.elevation,
    };
}
