/* Stand-in for RecyclerView.ViewHolder (minified b1.h1_2): its item view, r the RecyclerView it is in, s the adapter that bound it. */
package b1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class h1_2 {

    public final View itemView;
    public RecyclerView r;
    public h0_2 s;

    public h1_2(View itemView) {
        this.itemView = itemView;
    }
}
