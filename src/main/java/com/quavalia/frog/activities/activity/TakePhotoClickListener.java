/*
 * Handles the camera button on the live chat screen. A logged-in user starts an image capture into
 * the shared temp camera path, and anyone else is sent to login.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;

final class TakePhotoClickListener implements OnClickListener {

	private ActivitiesLiveChatActivity activity;
	TakePhotoClickListener(ActivitiesLiveChatActivity chatActivity) {
		super();
		this.activity = chatActivity;
	}

	@Override
	public final void onClick(View arg0) {
		
		if (TApplication.dataManager.isLogin()) {
			
		    ImageUtils.captureImage(activity, TApplication.tempCameraPath);
		} else {

			// Request code 3 carries the login result back to the chat activity; no capture is
			// started here afterwards.
			AppUtils.startActivityForResult(activity, LoginActivity.class,
					3);
		}
	}
}
