/*
 * Opens EditRescueResultActivity for the current rescue, passing its rescue id as "rescueId" and
 * its activity id as "activitiesID", with request code 0 so the result comes back to
 * RescueInfoActivity.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;

final class OpenRescueResultListener implements View.OnClickListener
{

	private RescueInfoActivity activity;

	OpenRescueResultListener(RescueInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view)
	{
		Bundle bundle = new Bundle();
		bundle.putString("rescueId", this.activity.rescue.getRescueId());
		bundle.putString("activitiesID", this.activity.rescue.getActivityId());
		AppUtils.startActivityForResult(this.activity, EditRescueResultActivity.class, bundle,
				0);
	}
}
