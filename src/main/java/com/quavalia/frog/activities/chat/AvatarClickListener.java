/*
 * Opens the member-info screen for the sender of the holder's message. It reads holder.message at
 * click time, so it follows whatever message is bound when the avatar is tapped.
 */
package com.quavalia.frog.activities.chat;

import android.view.View;

import com.quavalia.frog.im.data.MemberInfoOpener;

/**
 * 用户头像点击监听
 */
final class AvatarClickListener implements View.OnClickListener {

    private ChatViewHolder holder;

    AvatarClickListener(ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MemberInfoOpener.openMemberInfo(this.holder.context, this.holder.message.getUserNo());
    }
}
