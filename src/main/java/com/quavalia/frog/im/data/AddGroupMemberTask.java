package com.quavalia.frog.im.data;

import android.content.Intent;

import com.quavalia.frog.im.bean.GroupChatBean;
import com.quavalia.frog.system.interf.TApplication;

final class AddGroupMemberTask implements Runnable {
    private final String groupId;
    private final String userNo;

    /**
     * MessageSender passes mRequest as groupId and userNo as userNo.
     */
    AddGroupMemberTask(MessageSender messagesender, String groupId, String userNo) {

        this.groupId = groupId;
        this.userNo = userNo;
    }

    @Override
    public final void run() {
        GroupChatBean groupChatBean = new GroupChatBean();
        // The first argument begins the message text, and the second is stored as the chat group
        // id.
        groupChatBean.setChatMessage(groupId + TApplication.appContext.getString(2131231652));
        groupChatBean.setMessageType("20");
        groupChatBean.setChatGroupId(userNo);
        new ChatDao();
        String friendJsonMes = ChatDao.insertGroupChatMessage(groupChatBean);

        // The broadcast carries the insert result together with both arguments.
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.addgroupmember");
        intent.setPackage(TApplication.appContext.getPackageName());
        intent.putExtra(TApplication.appContext.getString(2131230810), groupId);
        intent.putExtra(TApplication.appContext.getString(2131230793), friendJsonMes);
        intent.putExtra(TApplication.appContext.getString(2131230761), userNo);
       TApplication.appContext.sendBroadcast(intent);
    }
}
