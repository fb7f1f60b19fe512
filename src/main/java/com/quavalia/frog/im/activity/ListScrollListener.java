/*
 * Scroll listener that ignores per-frame onScroll calls. On every scroll-state change it hides the
 * face panel and grid and calls titleView.hideKeyboard(false).
 */
package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 聊天列表滚动监听器。
 * 滚动状态变化时，隐藏表情面板并收起标题栏菜单。
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    private ChatActivity activity;

    ListScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on each state change, such as start, fling and stop, so the isShown checks
        // skip views that are already hidden.
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
        }
        if (activity.faceGrid.isShown()) {
            activity.faceGrid.setVisibility(View.GONE);
        }
        activity.titleView.hideKeyboard(false);
    }
}
