/*
 * Binds a list of LabelCount cards into card_item rows, built as CardViewHolder instances that
 * carry the preferences and drawables the binding reads. Each bind sets the card image, a lock
 * overlay unless the card is unlocked or a suit card, a foil tint chosen by the label suffix, and
 * a border for inverted labels. Every branch sets a value for overlay, tint and background, so a
 * recycled row never keeps another card's look.
 */
package ui.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import b1.h0_2;
import b1.h1_2;

import doddtech.net.baccarat.R;

import app.view.LabelCount;

import java.util.ArrayList;
import java.util.Objects;

public final class CardAdapter extends h0_2 {
    public final LayoutInflater inflater;

    /**
     * Raw list whose elements must be LabelCount, because c casts each one on bind; any other
     * element type fails there with ClassCastException.
     */
    public final ArrayList cards;

    public CardAdapter(Context context, ArrayList cards) {
        this.cards = cards;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public h1_2 d(RecyclerView parent) {
        final View cardView = this.inflater.inflate(R.layout.card_item, parent, false);

        return new CardViewHolder(cardView);
    }

    @Override
    public void c(h1_2 viewHolder, final int index) {
        final CardViewHolder holder = (CardViewHolder) viewHolder;
        final LabelCount card = (LabelCount) this.cards.get(index);

        holder.cardImage.setImageResource(card.imageId);
        // No lock is shown when the "totals" preference for the label is "1" or the label ends in
        // a suit name. Otherwise labels ending "inverted" or "invert" get the white lock and all
        // others the dark one. For example, "10heart" shows nothing, and a locked "kinginvert"
        // shows lockWhiteDrawable.
        holder.cardImage.setForeground(Objects.equals(holder.prefs.getString(card.label, "0"), "1") || card.label.endsWith("spade") || card.label.endsWith("diamond") || card.label.endsWith("club") || card.label.endsWith("heart") ? null : (!card.label.endsWith("inverted") && !card.label.endsWith("invert") ? holder.lockDrawable : holder.lockWhiteDrawable));

        // The tint depends on the label suffix. Only purple, green and inverted labels are tinted;
        // a reused row bound to any other card loses its previous tint.
        if (card.label.endsWith("purple")) {
            holder.cardImage.setColorFilter(ContextCompat.getColor(holder.cardImage.getContext(), R.color.foilpurple), PorterDuff.Mode.SRC_IN);
        } else if (card.label.endsWith("green")) {
            holder.cardImage.setColorFilter(ContextCompat.getColor(holder.cardImage.getContext(), R.color.foilgreen), PorterDuff.Mode.SRC_IN);
        } else if (card.label.endsWith("inverted")) {
            // A label ending only in "invert" misses this branch and has its tint cleared, though
            // it still gets the border and white lock.
            holder.cardImage.setColorFilter(ContextCompat.getColor(holder.cardImage.getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        } else {
            holder.cardImage.clearColorFilter();
        }

        // Both "invert" and "inverted" labels get the black border background; others get none.
        if (card.label.endsWith("inverted") || card.label.endsWith("invert")) {
            holder.cardImage.setBackground(holder.borderDrawable);
        } else {
            holder.cardImage.setBackground(null);
        }
    }

    @Override
    public int a() {
        // The count is simply the list size, so an empty list shows no rows.
        return this.cards.size();
    }
}
