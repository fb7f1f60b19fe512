/*
 * Pastes clipboard text at the end of the circle input box, then rebuilds the whole text as an
 * emoji spannable through EmojiSpanner and moves the cursor to the end.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.SpannableString;

import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.interf.VoidCallback;

final class CirclePasteCallback implements VoidCallback {

	private CircleActivity activity;

	CirclePasteCallback(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final ClipboardManager cb = (ClipboardManager) this.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Appends rather than inserting at the cursor, so the pasted text always lands after the
		// existing text.
		this.activity.inputEdit.append(cb.getText());
		SpannableString spannableString = null;
		try {
			spannableString = EmojiSpanner.createPatternSpannable(
					this.activity, EmojiSpanner.emojiSize, this.activity.inputEdit
							.getText().toString(), "");
			this.activity.inputEdit.setText(spannableString);
			this.activity.inputEdit.setSelection(this.activity.inputEdit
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
