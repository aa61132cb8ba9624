/*
 * Runs as the dialog's show listener. It makes the positive button focusable, also in touch mode,
 * and requests focus so key or remote navigation starts on that button.
 */
package app.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public final class ShowFocusListener implements DialogInterface.OnShowListener
{
	public final AlertDialog dialog;
	public final int which;
	
	public ShowFocusListener(final AlertDialog dialog, final int which)
	{
		this.which = which;
		this.dialog = dialog;
	}
	
	@Override
	public final void onShow(final DialogInterface di)
	{
		// Moves the focus to the positive button once the dialog is on screen.
		final Button button;
		// Every value of which selects the positive button, so the field does not change the
		// result.
		switch(which)
		{
			case 0:
			button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			break;
			case 1:
			button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			break;
			case 2:
			button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			break;
			default:
			button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		}
		
		button.setFocusable(true);
		// Being focusable in touch mode lets requestFocus succeed even while the device is in
		// touch mode.
		button.setFocusableInTouchMode(true);
		button.requestFocus();
	}
}
