/*
 * Bridges the face panel's selection callback to ChatActivity. Each selected FaceBean goes
 * straight to sendFaceMessage, so ChatActivity decides what happens to it.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

/**
 * 表情选中监听器。
 * 当表情面板中的某个表情被选中时，交给 ChatActivity 插入到输入框。
 */
final class ChatItemClickListener implements ItemSelectedCallback {
    private ChatActivity activity;

    ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(FaceBean item) {
        activity.sendFaceMessage(item);
    }
}
