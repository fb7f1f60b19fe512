/*
 * Shows a newly created group from the GroupBean passed in the intent and offers two follow-ups:
 * inviting contacts and sharing the group card. initViews reads the bean, initListeners binds the
 * views and starts GroupSucceedLoadTask, and initData wires the invite and share rows. Results
 * return through onActivityResult. Request 101 broadcasts the chosen contacts together with the
 * group for inviting. Request 5 sends the group as a JSON share message to each chosen contact.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

/**
 * @ClassName: CreateGroupSucceedActivity
 * @Description: 创建群成功
 */
public class CreateGroupSucceedActivity extends BaseActivity {
    /**
     * 头像
     */
    ImageView portraitView;
    /**
     * 名称
     */
    TextView nameView;
    /**
     * 房间号
     */
    TextView roomIdView;
    /**
     * 成员人数
     */
    TextView memberCountView;
    /**
     * 群主
     */
    TextView ownerView;
    /**
     * 邀请
     */
    private RelativeLayout inviteLayout;
    /**
     * 分享
     */
    private RelativeLayout shareLayout;

    /**
     * Group being shown and shared. It stays null when the intent has no extras, and showGroupInfo
     * then draws nothing.
     */
    GroupBean groupInfo;
    /**
     * Starts empty, so the owner line shows only the label prefix and colon until initViews copies
     * the group label here.
     */
    String ownerName = "";
    private TitleView titleView;

    /**
     * 显示群信息
     */
    static void showGroupInfo(CreateGroupSucceedActivity activity) {
        // Takes the activity as an argument so code outside it can refresh the views. It returns
        // without changes when no group was received.
        if (activity.groupInfo != null) {
            ImageDisplay.display(activity.portraitView, 0, activity.groupInfo.getGroupLocation());
            activity.nameView.setText(activity.groupInfo.getGroupName());
            // The member count fills the placeholder in the create_numbers string resource.
            activity.memberCountView.setText(String.format(activity.getString(R.string.create_numbers), activity.groupInfo.getMemberCount()));
            // The room line is the group_mark prefix followed directly by the group's admin field,
            // with no separator.
            activity.roomIdView.setText(activity.getString(R.string.group_mark) + activity.groupInfo.getGroupAdmin());
            activity.ownerView.setText(activity.getString(R.string.group_label) + ":" + activity.ownerName);
        }
    }

    /**
     * 转义JSON字符串中的引号和反斜杠
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. The reverse order would double the
        // backslash added in front of each quote. For example, a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_create_group_succeed;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupInfo = (GroupBean) bundle.getSerializable(getString(R.string.intent_key_group_bean));
            ownerName = groupInfo.getGroupLabel();
        }
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText(R.string.create_succeed);
        portraitView = (ImageView) findViewById(R.id.group_icon);
        nameView = (TextView) findViewById(R.id.group_name);
        roomIdView = (TextView) findViewById(R.id.room_number);
        memberCountView = (TextView) findViewById(R.id.group_member_count);
        ownerView = (TextView) findViewById(R.id.owner_name);
        inviteLayout = (RelativeLayout) findViewById(R.id.invite_layout);
        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        new GroupSucceedLoadTask(this);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        inviteLayout.setOnClickListener(new InviteContactsClickListener(this));
        shareLayout.setOnClickListener(new GroupSucceedShareListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns from contact selection. The data intent must be non-null before the
        // list is read from it.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            //选择群成员返回
            @SuppressWarnings("unchecked")
            ArrayList<ContactBean> selectedContacts = (ArrayList<ContactBean>) data.getSerializableExtra(getString(R.string.result));

            // The invite is not sent here. The contacts and the group are broadcast with the
            // invite_friend action for a receiver to handle.
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.intent_key_serializable), selectedContacts);
            intent.putExtra(getString(R.string.intent_key_group_bean), groupInfo);
            intent.setAction("com.quavalia.frog.im.service.invite_friend");
            sendBroadcast(intent);
        } else if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            //转发好友返回
            ArrayList<ContactBean> contactList = (ArrayList<ContactBean>) data.getSerializableExtra(getString(R.string.result));
            // Sends one share message per chosen contact. An empty list sends nothing but still
            // shows the success toast below.
            for (int i = 0; i < contactList.size(); i++) {
                Logger.log("分享好友==>" + contactList.get(i).getUserInfoIdSuffix() + " and " + contactList.get(i).getNickName());
                ChatObjectInfoBean memberInfoBean = new ChatObjectInfoBean();
                memberInfoBean.setChatObjectId(contactList.get(i).getUserInfoIdSuffix());
                memberInfoBean.setChatObjectNick(contactList.get(i).getNickName());
                memberInfoBean.setChatObjectUserNo(contactList.get(i).getUserNo());
                memberInfoBean.setChatType("1");
                memberInfoBean.setPortrait(contactList.get(i).getPortrait());
                // Each contact is placed in TApplication.imManager just before its message is
                // sent, so after the loop it holds the last contact.
                TApplication.imManager = memberInfoBean;

                // Builds the share payload by string concatenation. A group name such as My "Team"
                // is written as My \"Team\" so the quotes stay inside the value.
                String groupContent = "{";
                groupContent += "\"group_id\":\"" + groupInfo.getGroupId() + "\",";
                groupContent += "\"room_id\":\"" + groupInfo.getGroupAdmin() + "\",";
                groupContent += "\"group_Name\":\"" + escapeJson(groupInfo.getGroupName()) + "\",";
                groupContent += "\"group_Portrait\":\"" + groupInfo.getGroupLocation() + "\",";
                groupContent += "\"c_share_type\":\"1\"";
                groupContent += "}";
                ChatDao.executeInBackground(memberInfoBean, groupContent, "25", "1");
            }
            AppHelper.showToast(this, getString(R.string.record_share_succeed));
        }
    }
}
