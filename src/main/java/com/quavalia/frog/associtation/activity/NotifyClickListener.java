/*
 * Opens the notice screen, asks the activity to mark notices read, and sets the shown unread count
 * to 0 straight away instead of recounting.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class NotifyClickListener implements View.OnClickListener
{
	private AssociationActivity	activity;
	
	NotifyClickListener(AssociationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		AppUtils.startActivity(this.activity, AssociationNotifyActivity.class);
		this.activity.markNoticesRead();
		this.activity.showUnreadCount(0);
	}
}
