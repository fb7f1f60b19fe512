/*
 * Fetches one post's detail for the current user. On success it either opens the post in
 * PostsDetailsActivity or lets the album browse its images. PostsDetailsActivity is handed the
 * post through the shared TApplication.shareItems list, with index 0 in the bundle.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;

final class PersonalAlbumPostTask extends BackgroundWorker {

    private PersonalAlbumActivity activity;

    private final String articleId;

    private final int position;

    PersonalAlbumPostTask(PersonalAlbumActivity activity, int pos, String id) {
        this.activity = activity;
        position = pos;
        articleId = id;
    }

    @Override
    protected final void onPrepare() {

    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = ((ResponseBean) result);
        if (bean.isSuccess()) {
            CircleBean detailBean = (CircleBean) bean.getData();
            // A failed response or a null detail leaves the screen unchanged.
            if (detailBean != null) {
                // 无图片或媒体类型为 3 时进入帖子详情，否则查看图片
                if (TextUtils.isEmpty(detailBean.getImages()) || detailBean.getMediaType() == 3) {
                    // shareItems is cleared so that the single entry added here sits at the index
                    // 0 put in the bundle. Its path, thumbnail, date and position fields are all
                    // empty strings.
                    TApplication.shareItems.clear();
                    AlbumDetailsBean albumDetails = new AlbumDetailsBean();
                    albumDetails.setBean(detailBean);
                    albumDetails.setImgPath("");
                    albumDetails.setThumPath("");
                    albumDetails.setDate("");
                    albumDetails.setPosition("");
                    TApplication.shareItems.add(albumDetails);
                    Bundle b = new Bundle();
                    b.putInt(activity.getString(R.string.post_select_index), 0);
                    AppUtils.startActivity(activity, PostsDetailsActivity.class, b);
                } else {
                    // One is subtracted from the stored list position before browsing, so position
                    // 4 browses entry 3.
                    activity.browseImages(position - 1);
                }
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        FriendCircleApi api = new FriendCircleApi();
        return api.requestFriendCircleDetail(TApplication.dataManager.getId(), articleId);
    }
}
