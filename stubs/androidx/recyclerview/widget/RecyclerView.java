/*
 * Stand-in for AndroidX's RecyclerView: a LinearLayout showing one child view per adapter item,
 * made by the adapter's d and bound by its c, in the layout manager's orientation. Nothing is
 * recycled or scrolled.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import b1.h0_2;
import b1.h1_2;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {

    private final ArrayList<h1_2> holders = new ArrayList<>();
    private h0_2 adapter;
    public boolean hasFixedSize;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h0_2 getAdapter() {
        return adapter;
    }

    public void setAdapter(h0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        adapter.a.views.add(this);
        bindAll();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    /** The holder's position, or -1 when it is not shown here. */
    public int J(h1_2 holder) {
        return holders.indexOf(holder);
    }

    /** Binds every item again, first making or dropping holders to match the adapter's count. */
    public void bindAll() {
        while (holders.size() > adapter.a()) {
            removeViewAt(holders.size() - 1);
            holders.remove(holders.size() - 1).r = null;
        }
        while (holders.size() < adapter.a()) {
            h1_2 holder = adapter.d(this);
            holder.r = this;
            holders.add(holder);
            addView(holder.itemView);
        }
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).s = adapter;
            adapter.c(holders.get(i), i);
        }
    }
}
