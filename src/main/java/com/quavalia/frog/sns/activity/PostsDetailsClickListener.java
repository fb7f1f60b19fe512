/*
 * Handles the two actions of the post-details popup and closes the popup after any click.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

final class PostsDetailsClickListener implements View.OnClickListener {

    private PostsDetailsActivity activity;

    PostsDetailsClickListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.copy_container:
            // 点 赞
            String praiseRefreshHost = TApplication.dataManager.getId();
            // Starts a praise with the current user's id and the post's id.
            activity.startPraiseTask(praiseRefreshHost, activity.post.getPostsId());
            break;
        case R.id.delete_container:
            // 回复房主
            activity.showKeyboard("");
            break;
        default:
            break;
        }
        // This runs for every view id, including unknown ones, so the popup is dismissed whichever
        // item was tapped.
        activity.popupWindow.dismiss();
    }

}
