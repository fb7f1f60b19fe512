/*
 * Stores a chat's stick flag whenever its toggle changes: checking writes "1" and unchecking
 * writes "0" for the activity's chatId, through the static ChatDao.setChatStick.
 */
package com.quavalia.frog.im.activity;

import android.widget.CompoundButton;

import com.quavalia.frog.im.data.ChatDao;

final class FriendStatusCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private ChatUserInfoActivity activity;

  FriendStatusCheckListener(ChatUserInfoActivity paramChatUserInfoActivity)
  {
    this.activity = paramChatUserInfoActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      new ChatDao();
      ChatDao.setChatStick(this.activity.chatId, "1");
    }
    else
    {
      new ChatDao();
      ChatDao.setChatStick(this.activity.chatId, "0");
    }
  }
}
