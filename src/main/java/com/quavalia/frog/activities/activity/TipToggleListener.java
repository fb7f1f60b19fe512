/*
 * Click handler that hides ActivitiesReviewInfoActivity's faceView and sets faceToggleIcon to
 * icon_showface.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quavalia.frog.R;

final class TipToggleListener implements OnClickListener {

    private ActivitiesReviewInfoActivity activity;

    TipToggleListener(ActivitiesReviewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Acts only when faceView is shown; a click while it is hidden changes nothing.
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
            activity.faceToggleIcon.setImageResource(R.drawable.icon_showface);
        }
    }

}
