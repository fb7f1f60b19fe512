/*
 * Saves a friend's no-disturb status in the current user's local database by writing disturbStatus
 * into the nodisturb column of tb_friend.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

final class NoDisturbSaveRunnable
  implements Runnable
{
  private final String friendNo;
  private final String disturbStatus;

  NoDisturbSaveRunnable(ChatUserInfoActivity paramChatUserInfoActivity, String paramString1, String paramString2)
  {
    this.friendNo = paramString1;
    this.disturbStatus = paramString2;
  }

  @Override
  public final void run()
  {
    new ChatDao();
    String str1 = this.friendNo;
    String str2 = this.disturbStatus;
    // The friend number is encrypted with the current user number before it is matched against
    // userNo, so it finds rows stored in that encrypted form.
    AppHelper.openDatabase(TApplication.dataManager.getUserNo())
        .updateRow(true, "tb_friend", new String[] { "nodisturb" }, new String[] { str2 }, "userNo = ? ",
        new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(), str1) });
  }
}
