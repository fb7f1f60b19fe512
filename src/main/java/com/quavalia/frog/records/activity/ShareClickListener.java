/*
 * Opens a share dialog when the title bar's share button is tapped, passing the app's base URL and
 * initialising the menu before showing it.
 */
package com.quavalia.frog.records.activity;

import android.view.View;

import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Share click listener for records
 */
final class ShareClickListener implements View.OnClickListener {
	private RecordsActivity activity;
	
	ShareClickListener( RecordsActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		ShareDialog shareDialog = new ShareDialog(activity, "", "", "", TApplication.baseUrl, 1, "");
		shareDialog.initMenu();
		shareDialog.show();
	}
}
