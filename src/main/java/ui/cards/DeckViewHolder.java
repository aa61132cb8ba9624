/*
 * Holds a deck row's views: the nested RecyclerView for its cards, the checkable title, the
 * subtitle text, and the "totals" preferences from which the adapter reads "rpdeckyesno" and
 * "CCDeck".
 */
package ui.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b1.h1_2;

import doddtech.net.baccarat.R;

public final class DeckViewHolder extends h1_2 {
    public final RecyclerView deckList;
    public final CheckedTextView ccBox;
    public final TextView nameText;

    public final SharedPreferences prefs;

    public DeckViewHolder(View itemView) {
        super(itemView);
        this.deckList = itemView.findViewById(R.id.deckrecyclerView);

        this.ccBox = itemView.findViewById(R.id.deckCCBox);
        this.nameText = itemView.findViewById(R.id.deckTextView);

        this.prefs = itemView.getContext().getSharedPreferences("totals", Context.MODE_PRIVATE);
    }
}
