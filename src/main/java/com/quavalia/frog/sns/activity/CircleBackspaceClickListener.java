/*
 * Acts as a backspace key for the circle input box: it removes the single character before the
 * cursor, or a whole face code, and does nothing when the cursor sits at the start.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class CircleBackspaceClickListener implements View.OnClickListener {

	private CircleActivity activity;

	CircleBackspaceClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		final int	index = this.activity.inputEdit.getSelectionStart();
		final String str	= this.activity.inputEdit.getText().toString();
		if(index > 0){
			// an 11-character face code before the cursor is deleted as a whole
			if(index >= 11 && AppUtils.isFaceCode(str.substring(index - 11, index))){
				// For example, with the cursor at 15, characters 4 to 14 are removed in one step.
				this.activity.inputEdit.getText().delete(index - 11, index);
			}else {
				this.activity.inputEdit.getText().delete(index - 1, index);
			}
		}
	}

}
