/*
 * Long-press callback for items of the face panel, built from a ChatActivity but keeping no
 * reference to it.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.ItemLongSelectedCallback;

/**
 * 表情长按选择监听器。
 */
final class EmojiSelectListener implements ItemLongSelectedCallback {
    EmojiSelectListener(ChatActivity activity) {
    }

    @Override
    public final void onItemLongSelected(FaceBean item) {
        FaceView.GROUP_EMOJI.equals(item.getGroup());
    }
}
