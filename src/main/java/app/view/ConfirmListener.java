/*
 * Charges points to bring MainActivity.brokenStreak back as the current streak. It then refreshes
 * the points and streak labels with the television or standard strings and closes the dialog it
 * was built with.
 */
package app.view;

import android.app.AlertDialog;
import android.content.res.Configuration;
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
	
	@Override
	public final void onClick(View v)
	{
		// Restores the previous streak at a cost of 10 points per step.
		MainActivity.totalPoints = MainActivity.totalPoints - MainActivity.brokenStreak * 10;
		activity.totalPointsText = activity.getResources().getString(activity.uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? R.string.tvtotalpointsString : R.string.totalpointsString, MainActivity.totalPoints);
		activity.binding.totalPointsTextView.setText(activity.totalPointsText);
		MainActivity.currentStreak = MainActivity.brokenStreak;
		// The streak label shows the restored current streak beside the unchanged best streak.
		activity.streakText = activity.getResources().getString(activity.uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? R.string.tvcurrentStreakString : R.string.currentStreakString,
				MainActivity.currentStreak, MainActivity.bestStreak);
		activity.binding.streakTextView.setText(activity.streakText);
		
		dialog.dismiss();
	}
}
