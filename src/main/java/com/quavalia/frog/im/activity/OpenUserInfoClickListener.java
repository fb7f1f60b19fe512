/*
 * Click handler that opens ChatUserInfoActivity for the current chat partner. It packs ids from
 * TApplication.imManager and the activity's targetUserNo into a Bundle.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 查看联系人信息的点击监听器。
 * 打开 ChatUserInfoActivity 显示对方用户的详细资料信息。
 */
final class OpenUserInfoClickListener implements View.OnClickListener {
    private ChatActivity activity;

    OpenUserInfoClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With no imManager the click does nothing.
        if (TApplication.imManager != null) {
            Bundle bundle = new Bundle();
            // The Bundle keys are string resources, so the receiving screen must read them with
            // the same resource strings.
            bundle.putString(activity.getString(R.string.im_session_id), TApplication.imManager.getChatObjectId());
            bundle.putString(activity.getString(R.string.im_user_id), TApplication.imManager.getChatObjectNick());
            bundle.putString(activity.getString(R.string.im_member_user_no), TApplication.imManager.getChatObjectUserNo());
            bundle.putString(activity.getString(R.string.im_user_no), activity.targetUserNo);
            // Request code 14 is how the returning result can be matched to this launch.
            AppUtils.startActivityForResult(activity, ChatUserInfoActivity.class, bundle, 14);
        }
    }
}
