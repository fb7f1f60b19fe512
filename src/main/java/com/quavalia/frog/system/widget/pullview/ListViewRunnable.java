package com.quavalia.frog.system.widget.pullview;

import android.widget.AbsListView;

final class ListViewRunnable
        implements Runnable {

    private PullToRefreshListView listView;

    ListViewRunnable(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // Reports scroll state 1 to the list's scroll listener, through the base's forwarding
        // onScrollStateChanged, which skips a missing listener.
        listView.onScrollStateChanged((AbsListView) listView.getContentView(), 1);
    }
}
