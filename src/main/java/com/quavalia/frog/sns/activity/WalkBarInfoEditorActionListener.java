/*
 * Handles the keyboard send action in the comment box. If g.a returns true for the trimmed text, a
 * comment-empty toast is shown; otherwise the face panel is hidden and the trimmed text is
 * submitted with the current reply name and id.
 */
package com.quavalia.frog.sns.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class WalkBarInfoEditorActionListener implements TextView.OnEditorActionListener {

	private WalkBarInfoActivity activity;

	WalkBarInfoEditorActionListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if (g.a(activity.inputEdit.getText().toString()
					.trim())) {
				AppHelper.showToast(activity, activity.getString(R.string.comment_empty));
			} else {
				if(activity.faceView.isShown()){
					activity.faceView.setVisibility(View.GONE);
				}
				final String content = activity.inputEdit.getText().toString()
						.trim();
				activity.submitComment(content, activity.replyName, activity.replyId);
				// true is returned only after a submit, so the send action is consumed; the empty
				// case and all other actions return false.
				return true;
			}
		}
		return false;
	}

}
