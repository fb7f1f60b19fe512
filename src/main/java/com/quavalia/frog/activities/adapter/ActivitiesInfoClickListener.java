/*
 * Row click handler for MyActivitiesAdapter. It records the clicked position in the adapter, then
 * starts ActivitiesInfoActivity for a result with request code 1, passing the item's id, status
 * and name.
 */
package com.quavalia.frog.activities.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.base.app.util.AppUtils;

final class ActivitiesInfoClickListener implements View.OnClickListener {
	private MyActivitiesAdapter adapter;
	private final int position;

	ActivitiesInfoClickListener(MyActivitiesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// A later removeItem call on the adapter uses this stored index to decide which entry to
		// drop.
		adapter.selectedPosition = position;
		Bundle bundle = new Bundle();
		bundle.putString("activitiesID", this.adapter.items.get(position)
				.getId());
		bundle.putInt("activitiesStatus", this.adapter.items.get(position)
				.getStatus());
		bundle.putString("activitiesName", this.adapter.items.get(position)
				.getName());
		AppUtils.startActivityForResult((Activity) adapter.context,
				ActivitiesInfoActivity.class, bundle, 1);
	}
}
