/*
 * Click handler that sets both of ChatActivity's face views, faceView and faceGrid, to GONE, so
 * they also give up their layout space.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/**
 * 隐藏表情面板的点击监听器。
 * 点击时隐藏表情面板和表情 GridView。
 */
final class HidePanelClickListener implements View.OnClickListener {
    private ChatActivity activity;

    HidePanelClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.faceView.setVisibility(View.GONE);
        activity.faceGrid.setVisibility(View.GONE);
    }
}
