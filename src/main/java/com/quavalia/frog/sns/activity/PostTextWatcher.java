package com.quavalia.frog.sns.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters remain out of 6000, the count set in SendPostActivity.initData. It
 * does not truncate, so the count goes negative past the limit.
 */
final class PostTextWatcher implements TextWatcher {
	private SendPostActivity activity;

	PostTextWatcher(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable input) {
		activity.countText.setText(String.valueOf(6000 - input.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence input, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence input, int start, int before, int count) {
	}
}
