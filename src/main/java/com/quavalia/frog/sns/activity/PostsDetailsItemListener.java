/*
 * Forwards an emoticon picked in the face panel to the post-details input, using its drawable
 * resource id and name.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

final class PostsDetailsItemListener implements ItemSelectedCallback {

    private PostsDetailsActivity activity;

    PostsDetailsItemListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(FaceBean faceBean) {
        activity.appendFace(faceBean.getResId(), faceBean.getName());
    }
}
