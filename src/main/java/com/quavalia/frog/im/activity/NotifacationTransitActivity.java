/*
 * Returns 0 as its layout id and routes a tapped chat notification by its type extra. Type "1"
 * submits MessageUiBroadcastTask with the chat id and OpenChatTask with extraInfo. Type "2" builds
 * a group ChatObjectInfoBean, stores it globally and opens GroupChatActivity. Type "5" opens
 * ServiceChatActivity with the portrait and name. initViews reads every extra under a
 * string-resource key with an empty default.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

public class NotifacationTransitActivity extends BaseActivity {
    String memberName;             //发送消息方的名字
    String chatId;                 //发送消息的id，群或个人id。
    String chatName;               //群的名字或发送消息者的昵称
    String userNo;                 //聊天方的头像
    private String notifyType;     //通知类型，1是个人聊天，2是群聊
    /**
     * Read under the chat-object user-number key. It is passed to OpenChatTask for type "1" and
     * set as the chat object's user number for type "2".
     */
    private String extraInfo;


    public NotifacationTransitActivity() {
        super();
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final void initViews() {
        Bundle extras = this.getIntent().getExtras();
        // Without extras every field stays null, notifyType included, so initListeners does
        // nothing.
        if(extras != null) {
            this.memberName = extras.getString(this.getString(R.string.intent_key_chatobject_name), "");
            this.chatId = extras.getString(this.getString(R.string.intent_key_chatobject_id), "");
            this.chatName = extras.getString(this.getString(R.string.intent_key_chatobject_nick), "");
            this.userNo = extras.getString(this.getString(R.string.intent_key_chatobject_portrait), "");
            this.notifyType = extras.getString(this.getString(R.string.intent_key_chatobject_type), "");
            this.extraInfo = extras.getString(this.getString(R.string.intent_key_chatobject_userno), "");
        }

    }

    @Override
    protected final void initListeners() {
        // This local is reused for two arguments: first the chat id, then extraInfo.
        String notifyType;
        if(this.notifyType != null) {
            if("1".equals(this.notifyType)) {
                notifyType = this.chatId;
                AppUtils.execute(new MessageUiBroadcastTask(this, notifyType));

                notifyType = this.extraInfo;
                AppUtils.execute(new OpenChatTask(this, notifyType));
            }
            else if("2".equals(this.notifyType)) {
                // A fresh bean replaces the global chat object, so no field from an earlier chat
                // carries over.
                TApplication.imManager = null;
                ChatObjectInfoBean chatObjectInfoBean = new ChatObjectInfoBean();
                TApplication.imManager = chatObjectInfoBean;
                chatObjectInfoBean.setChatObjectId(this.chatId);
                TApplication.imManager.setChatObjectNick(this.chatName);
                TApplication.imManager.setChatObjectUsername(this.memberName);
                TApplication.imManager.setPortrait(this.userNo);
                TApplication.imManager.setChatType("2");
                TApplication.imManager.setChatObjectUserNo(this.extraInfo);
                AppUtils.setChatObject(TApplication.imManager);
                Logger.log("此刻的id" + TApplication.imManager.getChatObjectId());
                Bundle bundle = new Bundle();
                bundle.putBoolean(this.getString(R.string.group_members), false);
                AppUtils.startActivity(this, GroupChatActivity.class, bundle);
            }
            else if("5".equals(this.notifyType)) {
                Bundle extras = new Bundle();
                extras.putString(this.getString(R.string.personal_photos_protrait), this.userNo);
                extras.putString(this.getString(R.string.member_name_text), this.chatName);
                AppUtils.startActivity(this, ServiceChatActivity.class, extras);
            }
        }
    }

    @Override
	protected final void initData() {
    }

    @Override
    protected final void loadData() {
    }
}
