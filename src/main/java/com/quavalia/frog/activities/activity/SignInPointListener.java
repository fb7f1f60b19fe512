/*
 * Inserts the face chosen in a face picker into the review screen's input by passing the face's
 * resource id and name to ActivitiesReviewInfoActivity.insertFace.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

final class SignInPointListener implements ItemSelectedCallback {

    private ActivitiesReviewInfoActivity activity;

    SignInPointListener(ActivitiesReviewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(FaceBean bean) {
        ActivitiesReviewInfoActivity.insertFace(activity, bean.getResId(), bean.getName());
    }
}
