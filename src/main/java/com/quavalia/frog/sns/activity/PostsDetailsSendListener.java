/*
 * Sends the typed comment for the current post as the current user, then clears the input.
 */
package com.quavalia.frog.sns.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.database.AppHelper;

final class PostsDetailsSendListener implements View.OnClickListener {

    private PostsDetailsActivity activity;

    PostsDetailsSendListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String text = activity.inputEdit.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces is refused with a toast.
        if (TextUtils.isEmpty(text)) {
            AppHelper.showToast(activity, activity.getString(R.string.cannotcommenthint));
        } else {
            String cricleId = activity.post.getPostsId();
            // text is already held as a String, so resetting the input afterwards does not change
            // what is sent.
            activity.startReplyTask(TApplication.dataManager.getId(), cricleId, text);
            // resetInput also runs when the handler gets arg1 0.
            activity.resetInput();
        }
    }
}
