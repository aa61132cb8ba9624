/*
 * Stand-in for RecyclerView.Adapter (minified b1.h0_2): d(parent) makes a holder, c(holder, index)
 * binds it, a() counts the items; a.b() has every RecyclerView showing the adapter bind all again.
 */
package b1;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class h0_2 {

    public final Observers a = new Observers();

    public abstract h1_2 d(RecyclerView parent);

    public abstract void c(h1_2 holder, int index);

    public abstract int a();

    public static final class Observers {

        public final ArrayList<RecyclerView> views = new ArrayList<>();

        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bindAll();
            }
        }
    }
}
