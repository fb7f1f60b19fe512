/*
 * Records a group-membership notice as a group chat row of message type "20", then tells the app's
 * own receivers about it. The constructor's groupId is put in front of the localized add-group
 * text, and userNo becomes the row's chat group id. The broadcast carries both values again, along
 * with the id string that ChatDao returns from the insert.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import android.content.Intent;

import com.quavalia.frog.im.bean.GroupChatBean;
import com.quavalia.frog.system.interf.TApplication;

final class AddGroupMemberTask implements Runnable {
    private final String groupId;
    private final String userNo;

    AddGroupMemberTask(MessageSender messagesender, String groupId, String userNo) {

        this.groupId = groupId;
        this.userNo = userNo;
    }

    @Override
    public final void run() {
        GroupChatBean groupChatBean = new GroupChatBean();
        groupChatBean.setChatMessage(groupId + TApplication.appContext.getString(R.string.activity_chat_add_group));
        groupChatBean.setMessageType("20");
        groupChatBean.setChatGroupId(userNo);
        new ChatDao();
        String friendJsonMes = ChatDao.insertGroupChatMessage(groupChatBean);

        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.addgroupmember");
        // setPackage limits the broadcast to receivers inside this app's package.
        intent.setPackage(TApplication.appContext.getPackageName());
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_nick), groupId);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_id), friendJsonMes);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_group_id), userNo);
       TApplication.appContext.sendBroadcast(intent);
    }
}
