/*
 * Forwards a no-disturb toggle to ChatUserInfoActivity.setNoDisturb for the owning activity,
 * passing "1" when checked and "0" when unchecked.
 */
package com.quavalia.frog.im.activity;

import android.widget.CompoundButton;

final class NoDisturbCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private ChatUserInfoActivity activity;

  NoDisturbCheckListener(ChatUserInfoActivity paramChatUserInfoActivity)
  {
    this.activity = paramChatUserInfoActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean) {
      ChatUserInfoActivity.setNoDisturb(this.activity, "1");
    } else {
      ChatUserInfoActivity.setNoDisturb(this.activity, "0");
    }
  }
}
