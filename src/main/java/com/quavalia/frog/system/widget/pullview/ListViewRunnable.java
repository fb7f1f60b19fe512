package com.quavalia.frog.system.widget.pullview;

import com.library.common.util.AppUtils;

final class ListViewRunnable
        implements Runnable {

    private PullToRefreshListView listView;

    ListViewRunnable(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // Passes the list's scrollListener and the value 1 to AppUtils.dispatchScrollState.
        AppUtils.dispatchScrollState(listView.scrollListener, 1);
    }
}
