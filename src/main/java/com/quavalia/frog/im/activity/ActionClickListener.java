/*
 * Click handler that keeps the owning ChatActivity and asks it to show its voice panel on every
 * click.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/**
 * 语音输入切换的点击监听器。
 * 点击时展示语音录制面板。
 */
final class ActionClickListener implements View.OnClickListener {
    private ChatActivity activity;

    ActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showVoicePanel();
    }
}
