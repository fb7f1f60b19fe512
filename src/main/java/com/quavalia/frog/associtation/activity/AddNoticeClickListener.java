/*
 * Checks the notice form when the add button is clicked, and asks AddAssociationNoticeActivity to
 * submit only when both the title and the content pass.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

//add notice listener
final class AddNoticeClickListener implements View.OnClickListener {

	private AddAssociationNoticeActivity activity;

	AddNoticeClickListener(AddAssociationNoticeActivity associationImageAddAction) {
		activity = associationImageAddAction;
	}

	@Override
	public final void onClick(View v) {
		// The text is stored on the activity before the checks because submitNotice reads the
		// title and content from these fields, not from the edit boxes.
		activity.noticeTitle = activity.titleEdit.getText().toString();
		activity.noticeContent = activity.contentEdit.getText().toString();
		// The title is checked first, so at most one toast shows; a title shorter than
		// titleMaxLength stops here even when the content also fails.
		if (activity.noticeTitle.length() < activity.titleMaxLength) {
			AppHelper.showLongToast(activity,
					activity.getString(R.string.notice_title_error));
		} else if (activity.noticeContent.length() < activity.contentMaxLength) {
			AppHelper.showLongToast(activity,
					activity.getString(R.string.notice_content_error));
		} else {

			activity.submitNotice();
		}
	}
}
