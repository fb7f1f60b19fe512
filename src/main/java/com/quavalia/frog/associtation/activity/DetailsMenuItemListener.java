/*
 * Acts on the photo menu of the details screen after closing the dialog. Item 0 captures a photo
 * into TApplication.tempImagePath, item 1 opens the image picker, and any other item does nothing.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class DetailsMenuItemListener implements DialogCallback
{
	private AssociationDetailsActivity	activity;
	
	DetailsMenuItemListener(AssociationDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object result)
	{
		dialog.dismiss();
		switch (which)
		{
			case 0:
				ImageUtils.captureImage(activity, TApplication.tempImagePath);
				break;
			case 1:
				ImageUtils.pickImage(activity);
				break;
			default:
				break;
		}
	}
}
