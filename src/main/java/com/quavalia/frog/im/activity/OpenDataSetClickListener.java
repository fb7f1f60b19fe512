/*
 * Opens DataSetActivity for the shown member with request code 1. It passes memberImageUrl under
 * the rosterid key, the user id under the id key and the JID under the chat-object key.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

/** 好友设置 */
final class OpenDataSetClickListener implements View.OnClickListener {

    private MemberInfoActivity activity;

    OpenDataSetClickListener(final MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Bundle bundle = new Bundle();
        bundle.putString(this.activity.getString(R.string.intent_key_rosterid), this.activity.memberImageUrl);
        bundle.putString(this.activity.getString(R.string.intent_key_id), this.activity.memberInfo.getUserId());
        bundle.putString(this.activity.getString(R.string.intent_key_chatobject_jid), this.activity.memberInfo.getJid());
        AppUtils.startActivityForResult(this.activity, DataSetActivity.class, bundle, 1);
    }

}
