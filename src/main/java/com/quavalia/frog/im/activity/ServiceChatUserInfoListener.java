/*
 * Opens ChatUserInfoActivity for the service chat, passing the fixed session id "-110" under the
 * im_session_id key. Request code 14 lets the returning result be matched to this launch.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class ServiceChatUserInfoListener implements View.OnClickListener {

    /**
     * 用户服务
     */
    private ServiceChatActivity activity;

    ServiceChatUserInfoListener(ServiceChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳到用户资料
     *
     * @param v View
     */
    @Override public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.im_session_id), "-110");
        AppUtils.startActivityForResult(activity, ChatUserInfoActivity.class, bundle, 14);
    }
}
