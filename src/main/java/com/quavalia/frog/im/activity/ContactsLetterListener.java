/*
 * Drives the letter hint on the contacts screen from a letter-index callback. An empty result
 * hides the hint; a letter shows it and scrolls the contact list.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.system.interf.StringResultListener;

final class ContactsLetterListener implements StringResultListener {
	private ContactsActivity activity;

	ContactsLetterListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEmpty() {
		activity.letterHintView.setVisibility(View.GONE);
	}

	@Override
	public final void onResult(String result) {
		activity.letterHintView.setVisibility(View.VISIBLE);
		activity.letterHintView.setText(result);
		// A letter with no entry in the adapter's letterPositions map only updates the hint, and
		// the list stays where it is.
		if (activity.adapter.letterPositions.containsKey(result)) {
			activity.contactListView.setSelection(activity.adapter.letterPositions
					.get(result));
		}
	}
}
