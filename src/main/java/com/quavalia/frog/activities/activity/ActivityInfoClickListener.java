/*
 * Any click on the attached view starts an image capture through ImageUtils.captureImage for
 * MyActivitiesInfoActivity, passing the shared TApplication.tempCameraPath.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;

final class ActivityInfoClickListener implements View.OnClickListener {
    private MyActivitiesInfoActivity activity;

    ActivityInfoClickListener(MyActivitiesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageUtils.captureImage(activity, TApplication.tempCameraPath);
    }
}
