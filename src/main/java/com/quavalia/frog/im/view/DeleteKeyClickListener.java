/*
 * Backspace handler for the comment input that removes either a whole face code or one character
 * before the cursor.
 */
package com.quavalia.frog.im.view;

import android.view.View;

import com.base.app.util.AppUtils;

final class DeleteKeyClickListener implements View.OnClickListener {
	
	private CircleCommentView chatView;
	
	DeleteKeyClickListener(CircleCommentView chatView) {
		this.chatView = chatView;
	}

	@Override
	public final void onClick(View v) {
		
		int j = this.chatView.inputEdit.getSelectionStart();
		String str = this.chatView.inputEdit.getText().toString();
		// Face codes are 11 characters long, and the j >= 11 check keeps substring from a negative
		// start. For example, with the cursor at 15 it tests and may delete the span from 4 to 15.
		// A cursor at 0, or -1 when there is none, deletes nothing.
		if (j > 0) {
			// 光标前为表情编码时整段删除，否则删除一个字符
			if((j >= 11) && (AppUtils.isFaceCode(str.substring(j-11, j)))) {
				this.chatView.inputEdit.getText().delete(j-11, j);
			} else {
				this.chatView.inputEdit.getText().delete(j-1, j);
			}
		}
	}
}
