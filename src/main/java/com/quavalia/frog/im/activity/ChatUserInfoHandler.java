/*
 * Handles messages posted back to ChatUserInfoActivity. Message 1 ends a clear operation and
 * records a delete flag as the activity's result. Messages 3 and 4 set the sticky and no-disturb
 * check boxes from a string state. LoadStickStateTask and ResolveJidTask post messages 3 and 4 to
 * the activity's handler.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.LoadingDialog;

/**
 * @ClassName: ChatUserInfoHandler
 * @Description:个人资料界面消息处理类
 */
final class ChatUserInfoHandler extends Handler {
    /**
     * 个人资料界面
     */
    private ChatUserInfoActivity activity;

    ChatUserInfoHandler(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LoadingDialog.dismissLoading();
                AppHelper.showToast(activity, activity.getString(R.string.activity_chat_clear_finish));
                Intent intent = new Intent();
                intent.putExtra(activity.getString(R.string.intent_key_delete), true);
                // setResult only records the result and does not finish the activity, so the
                // caller gets the delete flag when the user leaves this screen.
                activity.setResult(Activity.RESULT_OK, intent);
                break;
            case 3:
                String stickState = (String) msg.obj;
                // The box is checked only when the value passes the check and equals "1". Every
                // other value unchecks it, so the box reflects the latest message rather than
                // keeping an old state.
                if (!com.github.mikephil.charting.charts.g.a(stickState) && stickState.equals("1")) {
                    activity.stickyCheckBox.setChecked(true);
                } else {
                    activity.stickyCheckBox.setChecked(false);
                }
                break;
            case 4:
                String noDisturb = (String) msg.obj;
                // Same rule as the sticky state: "1" checks the no-disturb box, and "0" clears it.
                if (!com.github.mikephil.charting.charts.g.a(noDisturb) && noDisturb.equals("1")) {
                    activity.disturbCheckBox.setChecked(true);
                } else {
                    activity.disturbCheckBox.setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
