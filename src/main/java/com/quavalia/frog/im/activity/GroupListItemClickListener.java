/*
 * Opens a group chat for the tapped row. It replaces the app-wide TApplication.imManager with a
 * new ChatObjectInfoBean built from the GroupBean at that position, registers it with
 * AppUtils.setChatObject and starts GroupChatActivity.
 */
package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.interf.TApplication;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    private GroupListActivity activity;

    GroupListItemClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TApplication.imManager = new ChatObjectInfoBean();
        TApplication.imManager.setChatId(((GroupBean) this.activity.groups.get(position)).getGroupId());
        TApplication.imManager.setChatName(((GroupBean) this.activity.groups.get(position)).getGroupName());
        TApplication.imManager.setNickName(((GroupBean) this.activity.groups.get(position)).getGroupName());
        // Chat type "2" is set here, while OpenChatTask sets "1" before starting ChatActivity. The
        // group name fills both the chat name and the nickname, and groupAdmin becomes the userNo.
        TApplication.imManager.setChatType("2");
        TApplication.imManager.setUserNo(((GroupBean) this.activity.groups.get(position)).getGroupAdmin());
        AppUtils.setChatObject(TApplication.imManager);
        AppUtils.startActivity(this.activity, GroupChatActivity.class);
    }
}
