/*
 * Scroll listener that pauses all GifView animations while the list scrolls and resumes them once
 * it is idle.
 */
package com.quavalia.frog.im.activity;

import android.widget.AbsListView;

import com.quavalia.frog.system.widget.GifView;

/**
 * 聊天列表滚动监听器。
 * 滚动时暂停 GIF 动画渲染，停止滚动时恢复。
 */
final class ScrollLoadListener implements AbsListView.OnScrollListener {
    private ChatActivity activity;

    ScrollLoadListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // States 0, 1 and 2 are AbsListView's idle, touch-scroll and fling constants.
        switch (scrollState) {
            case 0:
                GifView.setAllPaused(false);
                break;
            case 2:
                // A fling while listView is ready to pull up keeps GIFs running. Otherwise case 2
                // falls through to default and pauses them, like touch scrolling.
                if (activity.listView.isReadyToPullUp()) {
                    GifView.setAllPaused(false);
                    break;
                }
            default:
                GifView.setAllPaused(true);
                break;
        }
    }
}
