/*
 * Handles clicks for two actions chosen by which. With 0 it spends 500 points for 10 rare card
 * gems, updates the points label and the menu title, saves both totals and closes the dialog held
 * in callback, or reveals view when points fall short. Any other value swaps the image in callback
 * between two drawables and relabels view. Because callback and view are cast differently in each
 * branch, the caller must pass an AlertDialog for 0, and an ImageView and a Button otherwise.
 */
package app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import doddtech.net.baccarat.R;

import java.util.Objects;

import tech.milaza.baccarat.MainActivity;

public final class ActionClickListener implements View.OnClickListener
{
	public final MainActivity activity;
	public final KeyEvent.Callback callback;
	/**
	 * Selects the branch in onClick: 0 for the purchase, any other value for the image toggle.
	 */
	public final int which;

	public final TextView view;
	
	public ActionClickListener(final MainActivity activity, final KeyEvent.Callback callback, final TextView view, final int which)
	{
		this.which = which;
		this.activity = activity;
		this.callback = callback;
		this.view = view;
	}
	
	@Override public final void onClick(View v)
	{
		final int string;
		final ImageView imageView;
		
		switch(which)
		{
			case 0:
			{
				// Trades 500 points for 10 rare card gems.
				final AlertDialog dialog = (AlertDialog)callback;
				// Exactly 500 points is enough; with 499.5 nothing is deducted, view is shown and
				// the dialog stays open.
				if(MainActivity.totalPoints >= 500.0)
				{
					MainActivity.totalPoints = MainActivity.totalPoints - 500.0;
					// The television string is used when the device's UI mode type is television;
					// either format receives the new points total.
					activity.totalPointsText = activity.getResources().getString(activity.uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? R.string.tvtotalpointsString : R.string.totalpointsString, MainActivity.totalPoints);
					activity.binding.totalPointsTextView.setText(activity.totalPointsText);
					activity.rareCardGems = activity.rareCardGems + 10;
					final SpannableString title = new SpannableString(activity.getResources()
							.getString(R.string.action_rare, activity.rareCardGems));
					title.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.textsize_18)),
							0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					activity.rareMenuItem.setTitle(title);
					// Points are saved as a String under "totalpoints" in the "totals"
					// preferences, next to the gem count; apply writes asynchronously.
					activity.getSharedPreferences("totals", Context.MODE_PRIVATE).edit().putInt("rarecardgems", activity.rareCardGems)
							.putString("totalpoints", String.valueOf(MainActivity.totalPoints)).apply();
					dialog.dismiss();
				}
				else
					view.setVisibility(View.VISIBLE);
			}
			break;
			
			default:
			{
				// Toggles between the cheat sheet and the hit rules.
				imageView = (ImageView)callback;
				final Button button = (Button)view;
				// Identity is tested through ConstantState, since drawables loaded from the same
				// resource normally share one, so equality means the cheatsheet is currently
				// shown.
				final Drawable.ConstantState constantState = imageView.getDrawable().getConstantState();
				final Resources resources = activity.getResources();
				final Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.cheatsheet, null);
				Objects.requireNonNull(drawable);
				if(constantState == drawable.getConstantState())
				{
					imageView.setImageResource(R.drawable.hitrules);
					// The button label names the other picture, the one the next click will show.
					string = R.string.cheatsheettext;
				}
				else
				{
					imageView.setImageResource(R.drawable.cheatsheet);
					string = R.string.hitrulestext;
				}
				button.setText(string);
			}
		}
	}
}
