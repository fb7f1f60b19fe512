/*
 * Restyles the live chat send button after every edit of the input: non-empty text gives white
 * text on the selected upload background, and empty text gives gray text on the light green
 * background.
 */
package com.quavalia.frog.activities.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavalia.frog.R;

@SuppressWarnings("all") /* synthetic access */
final class SendButtonTextWatcher implements TextWatcher {


	private ActivitiesLiveChatActivity activity;

	SendButtonTextWatcher(ActivitiesLiveChatActivity livechat) {
		activity = livechat;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Only the length is checked, so input made only of spaces still counts as non-empty; -1
		// is the color 0xFFFFFFFF, white.
		if (editable.toString().length() > 0) {
			activity.sendButton.setTextColor(-1);
			activity.sendButton.setBackgroundResource(R.drawable.bg_chatlist_item_selected_upload);
		} else {
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.text_gray));
			activity.sendButton.setBackgroundResource(R.drawable.btn_default_green_light);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
