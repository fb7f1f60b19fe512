/*
 * Handles a tap on a voice bubble: it marks an unread clip as read, then plays the clip through
 * ChatAdapter.playVoice.
 */
package com.quavalia.frog.im.adapter;

import android.text.TextUtils;
import android.view.View;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.im.activity.ChatActivity;
import com.quavalia.frog.system.interf.TApplication;

final class ChatTextClickListener implements View.OnClickListener {

    private ChatTextCard item;

    ChatTextClickListener(ChatTextCard item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (item.message != null) {

            // Only a read state of exactly "0" starts MarkReadTask. The in-memory list entry and
            // pictureView are updated only when the holder has a pictureView, and the cast
            // requires the context to be a ChatActivity.
            if (!TextUtils.isEmpty(item.message.getReadState()) && item.message.getReadState().equals("0")) {
                AppUtils.execute(new MarkReadTask(item));
                if (item.pictureView != null) {
                    ((ChatActivity) item.context).messages.get(item.position).setReadState("1");
                    item.pictureView.setVisibility(View.GONE);
                }
            }

            // The message content is passed through g.a with TApplication.pendingValue5, and the
            // result is used as the file path to play.
            String newFilePath = g.a(item.message.getContent(),
                    TApplication.pendingValue5);

            ChatAdapter.playVoice(item.item, item.image, newFilePath, item.isMine, item.position);

        }
    }
}
