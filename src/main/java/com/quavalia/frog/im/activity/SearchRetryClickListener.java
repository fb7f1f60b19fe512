/*
 * Replaces the empty-result view with a loading view and starts a new search through
 * GroupSearchActivity.loadResults, keeping the current page number.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/** 重试 */
final class SearchRetryClickListener implements View.OnClickListener {

    private GroupSearchTask listener;

    SearchRetryClickListener(final GroupSearchTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        // The old view is removed while emptyView still refers to it, before the field is
        // overwritten.
        GroupSearchActivity.removeContent(this.listener.activity, this.listener.activity.emptyView);
        this.listener.activity.emptyView = this.listener.activity.createLoadingView();
        this.listener.activity.showContent(this.listener.activity.emptyView);
        GroupSearchActivity.loadResults(this.listener.activity);
    }

}
