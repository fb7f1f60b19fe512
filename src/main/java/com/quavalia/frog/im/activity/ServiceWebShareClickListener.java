/*
 * Opens a share dialog for the service agreement page that the activity's web view shows.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.share.ShareDialog;

final class ServiceWebShareClickListener implements View.OnClickListener {

	private ServiceWebActivity activity;

	ServiceWebShareClickListener(ServiceWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The service_protocol string serves as both title and text. The link is the web view's
		// URL at tap time, and imagePath is passed as the image.
		ShareDialog shareDialog = new ShareDialog(activity, "", activity.getString(R.string.service_protocol),
			activity.getString(R.string.service_protocol), activity.webView.getUrl(), 2, activity.imagePath);
		shareDialog.initMenu();
		shareDialog.show();
	}
}
