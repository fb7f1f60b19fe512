/*
 * Handles the choice in the admin avatar popup. The camera option captures a photo into
 * TApplication.tempImagePath, the album option opens the image picker, and any other id does
 * nothing.
 */
package com.quavalia.frog.associtation.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;

final class AdminMenuCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	private final PopupWindow				popupWindow;
	private AssociationAdminActivity	activity;
	
	AdminMenuCheckedListener(AssociationAdminActivity activity, PopupWindow popupWindow)
	{
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
			case R.id.radio_camera:
				ImageUtils.captureImage(activity, TApplication.tempImagePath);
				break;
			case R.id.radio_album:
				ImageUtils.pickImage(activity);
				break;
			default:
				break;
		}
		// The popup is closed after every check change, including unknown ids, if it is still
		// showing.
		if (popupWindow.isShowing())
			popupWindow.dismiss();
	}
}
