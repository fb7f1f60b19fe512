/*
 * Removes an entry from the apply activity's static list when its row is tapped, then redraws.
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;

import com.quavalia.frog.activities.activity.ActivitiesApplyActivity;

final class RemoveApplyClickListener implements View.OnClickListener {
	private ContactListAdapter adapter;
	private final int position;
	RemoveApplyClickListener(ContactListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		// Row 0 is never removed.
		if (position == 0)
			return;
		ActivitiesApplyActivity.activities.remove(position);
		adapter.notifyDataSetChanged();

	}
}
