/*
 * Checks the trimmed text in the edit box. Empty text shows a toast; otherwise the soft keyboard
 * is hidden and submitPostsText is called with the current user's id and the text.
 */
package com.quavalia.frog.sns.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class PostTextClickListener implements View.OnClickListener {
	private EditPostsTextActivity activity;

	PostTextClickListener(EditPostsTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			AppHelper.showToast(activity,
					activity.getString(R.string.input_cannot_empty));
		} else {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService("input_method");
			imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(),
					0);
			activity.submitPostsText(
					TApplication.dataManager.getId(), content);
		}
	}
}
