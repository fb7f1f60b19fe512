/*
 * Handles a click on the group info error view. It removes that footer view and places a new
 * loading view below the title, storing it as the activity's bannerView.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class RetryLoadGroupInfoListener implements View.OnClickListener {
    private LoadGroupInfoTask parent;

    RetryLoadGroupInfoListener(LoadGroupInfoTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoActivity.removeViewSafely(this.parent.activity, this.parent.activity.footerView);
        this.parent.activity.bannerView = this.parent.activity.createLoadingView();
        this.parent.activity.addBelowTitle(this.parent.activity.bannerView);
    }
}
