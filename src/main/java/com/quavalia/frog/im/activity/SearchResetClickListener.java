/*
 * Replaces the error view with a loading view and sets the search back to page 1, so the next
 * GroupSearchTask result clears the list instead of appending.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/** 重试 */
final class SearchResetClickListener implements View.OnClickListener {

    private GroupSearchTask listener;

    SearchResetClickListener(final GroupSearchTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        GroupSearchActivity.removeContent(this.listener.activity, this.listener.activity.emptyView);
        this.listener.activity.emptyView = this.listener.activity.createLoadingView();
        this.listener.activity.showContent(this.listener.activity.emptyView);
        this.listener.activity.page = 1;
    }

}
