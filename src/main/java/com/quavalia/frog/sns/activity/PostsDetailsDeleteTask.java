/*
 * Deletes a post through FriendCircleApi with the user and post ids given at construction. On
 * success it drops the post from the shared shareItems list and opens the author's
 * PersonalAlbumActivity. It then closes this screen and broadcasts the circle-delete action. On
 * failure the server's info text is shown as a toast.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

final class PostsDetailsDeleteTask extends BackgroundWorker {

    private PostsDetailsActivity activity;

    private final String userId;

    private final String articleId;

    PostsDetailsDeleteTask(PostsDetailsActivity activity, String userId, String articleId) {
        this.activity = activity;
        this.userId = userId;
        this.articleId = articleId;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = ((ResponseBean) result);
        if (bean.isSuccess()) {
            // The post's entry is removed from shareItems at the index this screen was opened with
            // before it is left.
            TApplication.shareItems.remove(activity.getIntent().getExtras().getInt(activity.getString(R.string.post_select_index)));
            Bundle b = new Bundle();
            // The album screen receives the author's id under the post_attr_id key. The nickname,
            // portrait and signature go under the personal_album, album_cover and post-type keys.
            b.putString(activity.getString(R.string.post_attr_id), activity.post.getUserId());
            b.putString(activity.getString(R.string.personal_album), activity.post.getNickName());
            b.putString(activity.getString(R.string.album_cover), activity.post.getPortrait());
            b.putString(activity.getString(R.string.KEY_INTENT_BUNDLE_POSTTYPE), activity.post.getSignature());
            // The album screen is started before this one calls finish().
            AppUtils.startActivity(activity, PersonalAlbumActivity.class, b);
            activity.finish();
            // 发送朋友圈删除广播
            Intent deleteIntent = new Intent();
            deleteIntent.setAction("com.quavalia.frog.im.service.circle_delete");
            // The broadcast is sent through this activity even after finish(), since finish() only
            // schedules the close.
            activity.sendBroadcast(deleteIntent);
        } else {
            AppHelper.showToast(activity, bean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        FriendCircleApi api = new FriendCircleApi();
        return api.deleteFriendCircle(userId, articleId);
    }

}
