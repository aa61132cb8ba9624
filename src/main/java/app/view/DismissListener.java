/*
 * Closes its dialog on click; every value of which takes the same dismiss path.
 */
package app.view;

import android.app.AlertDialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener
{
	public final AlertDialog dialog;
	/**
	 * Has no effect on behavior, because all three branches only dismiss.
	 */
	public final int which;
	
	public DismissListener(final AlertDialog dialog, final int which)
	{
		this.which = which;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch(which)
		{
			case 0:
			dialog.dismiss();
			break;
			
			case 1:
			dialog.dismiss();
			break;
			
			default:
			dialog.dismiss();
		}
	}
}
