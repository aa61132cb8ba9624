/*
 * Holds one card row's ImageView plus what binding needs: the "totals" preferences, read for each
 * card's unlock flag, and three drawables loaded once per holder for the dark lock, the white lock
 * and the black border.
 */
package ui.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import b1.h1_2;

import doddtech.net.baccarat.R;

public final class CardViewHolder extends h1_2 {
    public final ImageView cardImage;
    public final SharedPreferences prefs;
    public final Drawable lockDrawable;
    public final Drawable lockWhiteDrawable;
    public final Drawable borderDrawable;

    public CardViewHolder(View itemView) {
        super(itemView);
        this.cardImage = itemView.findViewById(R.id.cardImageView);

        // This is the same "totals" file that DeckViewHolder opens and DeckClickListener writes
        // the chosen deck into.
        this.prefs = itemView.getContext().getSharedPreferences("totals", Context.MODE_PRIVATE);

        this.lockDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.lock, null);
        this.lockWhiteDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.lockwhite, null);
        this.borderDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.borderblack, null);
    }
}
