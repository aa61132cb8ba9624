/* Stand-in for AndroidX's LinearLayoutManager: the orientation (0 horizontal, 1 vertical) of a RecyclerView's items. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
