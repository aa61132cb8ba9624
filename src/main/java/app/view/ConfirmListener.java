package app.view;

import android.app.AlertDialog;
import android.view.View;

import doddtech.net.baccarat.R;

import tech.milaza.baccarat.MainActivity;

public final class ConfirmListener implements View.OnClickListener
{
	public final MainActivity activity;
	public final AlertDialog dialog;
	
	public ConfirmListener(final MainActivity activity, final AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/**
	 * For example, a previous streak of 7 costs 70 points.
	 */
	@Override
	public final void onClick(View v)
	{
		// Restores the previous streak at a cost of 10 points per step.
		MainActivity.totalPoints = MainActivity.totalPoints - MainActivity.previousStreak * 10;
		activity.totalPointsString = activity.getResources().getString(R.string.totalpointsString, MainActivity.totalPoints);
		activity.binding.totalPointsText.setText(activity.totalPointsString);
		MainActivity.currentStreak = MainActivity.previousStreak;
		activity.currentStreakString = activity.getResources().getString(R.string.currentStreakString,
				MainActivity.currentStreak, MainActivity.streakLabel);
		activity.binding.currentStreakText.setText(activity.currentStreakString);
		
		// Dismisses only after both labels show the new values.
		dialog.dismiss();
	}
}
