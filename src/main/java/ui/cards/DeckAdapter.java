/*
 * Shows ItemList decks in deck_item rows, each with a horizontal nested list of its cards, a
 * checkable title and a subtitle. The checkbox state combines the in-memory selectedPosition, the
 * "rpdeckyesno" preference and the stored "CCDeck" index. Clicks go to a DeckClickListener, which
 * updates the stored deck and selectedPosition.
 */
package ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.h0_2;
import b1.h1_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import doddtech.net.baccarat.R;

import app.view.ItemList;

import java.util.ArrayList;
import java.util.Objects;

public final class DeckAdapter extends h0_2 {
    public final Context context;
    public final ArrayList decks;
    /**
     * DeckClickListener sets this to a tapped row's position and resets it to -1 when the same row
     * is tapped again.
     */
    public int selectedPosition = -1; //nothing selected
    public final FirebaseAnalytics analytics;

    public DeckAdapter(Context context, ArrayList decks) {
        this.context = context;
        this.decks = decks;

        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public h1_2 d(RecyclerView parent) {
        final View deckView = LayoutInflater.from(parent.getContext()).inflate(R.layout.deck_item, parent, false);

        return new DeckViewHolder(deckView);
    }

    @Override
    public void c(h1_2 viewHolder, final int index) {
        final DeckViewHolder holder = (DeckViewHolder) viewHolder;

        // A new CardAdapter and layout manager are built on every bind, so a recycled row shows
        // only the deck now bound to it.
        final CardAdapter cardAdapter = new CardAdapter(this.context, ((ItemList) this.decks.get(index)).items);

        holder.deckList.setAdapter(cardAdapter);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so cards scroll sideways inside each
        // deck row.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(0);

        holder.deckList.setLayoutManager(layoutManager);
        holder.deckList.setHasFixedSize(true);

        holder.ccBox.setText(((ItemList) this.decks.get(index)).title);
        holder.nameText.setText(((ItemList) this.decks.get(index)).subtitle);

        holder.ccBox.setChecked(index == this.selectedPosition);

        // "no" disables the box, while "yes", a missing key or any other value enables it.
        switch (Objects.requireNonNull(holder.prefs.getString("rpdeckyesno", "yes"))) {
            case "no":
                holder.ccBox.setChecked(false);
                holder.ccBox.setEnabled(false);

                break;
            case "yes":
            default:
                holder.ccBox.setEnabled(true);
                holder.ccBox.setChecked(false);
        }

        // The stored index is parsed as an int and compared with this row, and it checks the box
        // even when it is disabled. With the default "0" the first deck is checked; with "2" the
        // third. A non-numeric value throws NumberFormatException.
        if (Objects.equals(Integer.valueOf(Objects.requireNonNull(holder.prefs.getString("CCDeck", "0"))), index)) {
            holder.ccBox.setChecked(true);
        }

        holder.ccBox.setOnClickListener(new DeckClickListener(this, index, holder));
    }

    @Override
    public int a() {
        return this.decks.size();
    }
}
