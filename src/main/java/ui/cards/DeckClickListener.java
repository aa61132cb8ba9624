/*
 * Handles a tap on a deck's checkbox. Tapping the already selected deck unchecks it and clears the
 * selection. Tapping another deck stores its index as "CCDeck" in preferences and as an analytics
 * user property, then sets selectedPosition from the holder's current position and calls a.b() on
 * the adapter.
 */
package ui.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b1.h0_2;

public final class DeckClickListener implements View.OnClickListener {
    public final DeckAdapter deckAdapter;
    /**
     * Row index captured at bind time; this is what gets stored, while selectedPosition comes from
     * the holder's live position below.
     */
    public final int position;
    public final DeckViewHolder holder;

    public DeckClickListener(DeckAdapter deckAdapter, int position, DeckViewHolder holder) {
        this.deckAdapter = deckAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.position == this.deckAdapter.selectedPosition) {
            this.holder.ccBox.setChecked(false);
            this.deckAdapter.selectedPosition = -1;
        } else {
            final String deckValue = String.valueOf(this.position);

            this.holder.prefs.edit().putString("CCDeck", deckValue).apply();
            this.deckAdapter.analytics.setUserProperty("ccdeck", deckValue);

            final RecyclerView rv = this.holder.r;

            // current adapter position of this holder, or -1 when it is not bound
            int adapterPosition = -1;

            // The position is used only if s is non-null, the holder's RecyclerView and its
            // adapter exist, J returns something other than -1, and s is that same adapter;
            // otherwise the selection becomes -1.
            if (this.holder.s != null && rv != null) {
                final h0_2 adapter = rv.getAdapter();

                if (adapter != null) {
                    int holderPosition = this.holder.r.J(this.holder);

                    if (holderPosition != -1 && this.holder.s == adapter) {
                        adapterPosition = holderPosition;
                    }
                }
            }

            this.deckAdapter.selectedPosition = adapterPosition;
            this.deckAdapter.a.b();
        }
    }
}
