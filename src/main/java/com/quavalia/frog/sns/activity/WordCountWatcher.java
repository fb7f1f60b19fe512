/*
 * Shows how many of 6000 characters remain in countText after every edit. Example: 10 characters
 * shows 5990, and text longer than 6000 gives a negative number.
 */
package com.quavalia.frog.sns.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class WordCountWatcher implements TextWatcher {
	private EditPostsTextActivity activity;

	WordCountWatcher(EditPostsTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable input) {
		int lastCounts = 6000 - input.length();
		activity.countText.setText(new StringBuilder(String.valueOf(lastCounts)).toString());
	}

	@Override
	public void beforeTextChanged(CharSequence input, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence input, int start, int before,
			int count) {
	}
}
