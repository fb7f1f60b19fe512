/*
 * Sends one chat member's no-disturb status to the server in the background and stores it locally
 * when the server accepts it. onPrepare shows a cancelable wait dialog. doInBackground posts
 * rosterAction.updateDisturbStatus with the current user number, the activity's memberUserNo and
 * the status. onResult closes the dialog, then either saves the status through
 * ChatUserInfoActivity.saveNoDisturb or shows the server's info message as a toast.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.base.app.util.AppUtils;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class DisturbStatusTask extends BackgroundWorker
{
  private ChatUserInfoActivity activity;
  private final String status;

  DisturbStatusTask(ChatUserInfoActivity paramChatUserInfoActivity, String paramString)
  {
    super();
    this.activity = paramChatUserInfoActivity;
    this.status = paramString;
  }

  @Override
  protected final void onPrepare()
  {
    LoadingDialog.showLoadingCancelable(this.activity, this.activity.getString(R.string.wait), true);
  }

  @Override
  protected final void onResult(Object paramObject)
  {
    LoadingDialog.dismissLoading();
    // The cast holds because doInBackground returns the ResponseBean from AppUtils.request.
    ResponseBean localResponseBean = (ResponseBean)paramObject;
    if (localResponseBean.isSuccess()) {
      ChatUserInfoActivity.saveNoDisturb(this.activity, this.activity.chatId.substring(0, this.activity.chatId.lastIndexOf("@")), this.status);
    } else {
      AppHelper.showToast(this.activity, localResponseBean.getInfo());
    }
  }

  @Override
  protected final Object doInBackground()
  {
    new ContactAction();
    String str1 = this.activity.memberUserNo;
    String str2 = this.status;
    HashMap<String, String> localHashMap = AppUtils.createParams("rosterAction.updateDisturbStatus");
    localHashMap.put("c_user_no", TApplication.dataManager.getUserNo());
    localHashMap.put("c_friend_user_no", str1);
    localHashMap.put("c_status", str2);
    ResponseBean localResponseBean = AppUtils.request(localHashMap);
    Logger.log("requestSetNoDisturb==\u3009\u3009" + localResponseBean.toString());
    return localResponseBean;
  }
}
