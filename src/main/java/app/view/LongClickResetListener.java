package app.view;

import android.view.View;

import tech.milaza.baccarat.MainActivity;

/**
 * which picks the bet to clear: 0 tie, 1 banker, any other value player.
 */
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
		int bet;

		// Clears the chosen bet and its label.
		switch(which)
		{
			case 0:
				bet = 0; activity.tieBet = bet; activity.binding.tieBetTextView.setText(String.valueOf(bet));
			break;
			case 1:
				bet = 0; activity.bankerBet = bet; activity.binding.bankerBetTextView.setText(String.valueOf(bet));
			break;
			default:
				bet = 0; activity.playerBet = bet; activity.binding.playerBetTextView.setText(String.valueOf(bet));
		}
		
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
