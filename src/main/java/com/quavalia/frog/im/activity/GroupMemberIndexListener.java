/*
 * Drives the alphabet index bar on the member screen. onResult shows the touched letter in a hint
 * view and jumps the list to that letter, and onEmpty hides the hint.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.system.interf.StringResultListener;

final class GroupMemberIndexListener implements StringResultListener {
	private GroupMemberActivity activity;

	GroupMemberIndexListener(GroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEmpty() {
		activity.letterHint.setVisibility(View.GONE);
	}

	@Override
	public final void onResult(String result) {
		activity.letterHint.setVisibility(View.VISIBLE);
		activity.letterHint.setText(result);
		// A letter with no entry in letterPositions only updates the hint, so the list stays where
		// it is.
		if (activity.memberAdapter.letterPositions.containsKey(result)) {
			activity.memberListView.setSelection(activity.memberAdapter.letterPositions.get(result));
		}
	}
}
