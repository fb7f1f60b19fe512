/*
 * Pastes clipboard text at the end of the comment input box, then rebuilds the whole text as an
 * emoji spannable through EmojiSpanner and moves the cursor to the end.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.SpannableString;

import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.interf.VoidCallback;

final class WalkBarInfoPasteCallback implements VoidCallback {

	private WalkBarInfoActivity activity;

	WalkBarInfoPasteCallback(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final ClipboardManager cb = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Appends rather than inserting at the cursor, so the pasted text always lands after the
		// existing text.
		activity.inputEdit.append(cb.getText());
		SpannableString spannableString = null;
		try {
			spannableString = EmojiSpanner.createPatternSpannable(
					activity, EmojiSpanner.emojiSize, activity.inputEdit
							.getText().toString(), "");
			activity.inputEdit.setText(spannableString);
			activity.inputEdit.setSelection(activity.inputEdit
					.getText().toString().length());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

}
