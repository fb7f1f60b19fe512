/*
 * Handles the back button of the post composer. With more than one entry in selectedList it asks
 * whether to discard; otherwise it closes the screen with a slide animation. Either way it hides
 * the keyboard.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavalia.frog.R;

final class BackClickListener implements View.OnClickListener {

	private SendPostActivity activity;

	BackClickListener(final SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.selectedList.size() > 1) {
			activity.showDiscardDialog();
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
		}
		((InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow( activity.contentEdit.getWindowToken(), 0);
	}
}
