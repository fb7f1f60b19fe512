/*
 * Checks the add-notice form on click. It copies the title and content inputs into the activity's
 * draft fields. It then shows a long hint toast and stops at the first input shorter than its
 * limit, and otherwise calls submitNotice.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;

import com.quavalia.frog.system.database.AppHelper;

final class AddGroupNoticeClickListener implements View.OnClickListener {
    private AddGroupNoticeActivity activity;

    AddGroupNoticeClickListener(AddGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The drafts are stored on the activity before any check, so they hold the typed text even
        // when the check fails.
        this.activity.draftTitle = this.activity.titleInput.getText().toString();
        this.activity.draftContent = this.activity.contentInput.getText().toString();
        if (this.activity.draftTitle.length() < this.activity.maxTitleLength) {
            AppHelper.showLongToast(this.activity, this.activity.getString(R.string.add_notice_title_hint));
            return;
        }
        if (this.activity.draftContent.length() < this.activity.maxContentLength) {
            AppHelper.showLongToast(this.activity, this.activity.getString(R.string.add_notice_content_hint));
            return;
        }
        this.activity.submitNotice();
    }
}
