/*
 * On a long press, zeroes one bet in MainActivity and redraws its label: 0 clears the tie bet, 1
 * the banker bet, and any other value the player bet.
 */
package app.view;

import android.view.View;

import tech.milaza.baccarat.MainActivity;

public final class LongClickResetListener implements View.OnLongClickListener
{
	public final MainActivity activity;
	public final int which;
	
	public LongClickResetListener(final MainActivity activity, final int which)
	{
		this.which = which;
		this.activity = activity;
	}
	
	@Override
	public final boolean onLongClick(View v)
	{
		// Clears the chosen bet and its label.
		switch(which)
		{
			case 0:
				activity.tieBet = 0; activity.binding.tieBetTextView.setText(String.valueOf(activity.tieBet));
			break;
			case 1:
				activity.bankerBet = 0; activity.binding.bankerBetTextView.setText(String.valueOf(activity.bankerBet));
			break;
			default:
				activity.playerBet = 0; activity.binding.playerBetTextView.setText(String.valueOf(activity.playerBet));
		}
		
		// Returning true consumes the long press, so no ordinary click is delivered after it.
		return true;
	}
}
