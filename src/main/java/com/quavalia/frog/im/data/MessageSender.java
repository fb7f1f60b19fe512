/*
 * Sends XMPP messages and hands local chat and group bookkeeping to background tasks. Each static
 * send helper opens a chat to a JID through the connection's ChatManager with no listener, and
 * returns true only when sendMessage finishes without an XMPPException. The instance methods
 * package their arguments into a task and pass it to AppUtils.execute. The exceptions are
 * startNotifyThread and downloadFileAsync, which start a new Thread on each call, and
 * saveNewGroup, which builds a bean itself and may broadcast.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 消息发送类
 *
 */
public final class MessageSender {

    /**
     * 发送聊天消息
     *
     * @param jid
     * @param message
     */
    public static boolean sendChatMessage(String jid, Message message, XMPPConnection conn) {
        // isSent becomes true only after sendMessage returns; an XMPPException leaves it false and
        // is only printed.
        boolean isSent = false;
        try {
            Chat clientChat = conn.getChatManager().createChat(jid, null);
            clientChat.sendMessage(message);

            isSent = true;
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        return isSent;
    }

    /**
     * 消息异步线程
     *
     * @param activityXmppBean
     */
    public void runActivityTask(final ActivityExtraBean activityXmppBean) {
        AppUtils.execute(new ActivityTask(this, activityXmppBean));
    }

    /**
     * 销毁房间
     *
     * @param mMultiUserChat
     */
    public static boolean destroyRoom(MultiUserChat mMultiUserChat) {
        boolean isDestrory = false;
        try {
            // Destroys the room with no alternate room and an empty reason, and returns true only
            // if no XMPPException was thrown.
            mMultiUserChat.destroy(null, "");
            isDestrory = true;
        } catch (XMPPException e) {
            e.printStackTrace();
        }

        return isDestrory;
    }

    /**
     * 发送消息
     *
     * @param jid
     * @param msg
     * @param mConnection
     */
    public static boolean sendDirectMessage(String jid, Message msg, XMPPConnection mConnection) {
        // Same flow as sendChatMessage: a fresh chat with no listener, and true once sendMessage
        // returns.
        Message message = msg;
        boolean isSent = false;
        try {
            Chat clientChat = mConnection.getChatManager().createChat(jid, null);
            clientChat.sendMessage(message);
            isSent = true;
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        return isSent;
    }

    /**
     * 发送同意好友群组申请
     *
     * @param jid         接收方
     * @param message     消息对象
     * @param mConnection
     */
    public static boolean sendInviteAccept(String jid, Message message, XMPPConnection mConnection) {
        // Logs the target JID before sending; the rest of the flow matches the other send helpers.
        Logger.log("同意别人的群邀请==>>" + jid);
        boolean isSent = false;
        try {
            Chat clientChat = mConnection.getChatManager().createChat(
                    jid, null);
            clientChat.sendMessage(message);
            isSent = true;
        } catch (XMPPException e1) {
            e1.printStackTrace();

        }
        return isSent;
    }

    /**
     * 消息异步线程
     *
     * @param chatBeans
     */
    public void runMessageSave(final ContactBean chatBeans) {
        AppUtils.execute(new SaveFriendTask(this, chatBeans));
    }

    /**
     * 消息异步线程
     *
     * @param groupNotifyBean
     */
    public void runGroupSave(final GroupNotifyBean groupNotifyBean) {
        AppUtils.execute(new GroupNotifyTask(this, groupNotifyBean));
    }

    /**
     * 新线程异步处理
     *
     * @param duration
     */
    public void startNotifyThread(String duration) {
        // Starts a dedicated thread on each call instead of using AppUtils.execute.
        new Thread(new FriendRequestTask(this, duration)).start();
    }

    /**
     * 采用异步下载
     *
     * @param requestMode
     * @param token
     */
    public void downloadFileAsync(String requestMode, String token) {
        // Starts one new thread per download; the task broadcasts its own result, so this method
        // returns nothing.
        Thread thread = new Thread(new FileDownloader(this, token, requestMode));
        thread.start();
    }

    /**
     * 消息异步线程
     *
     * @param userNo
     * @param sendContent
     * @param second
     * @param groupUserNoList
     * @param fileName
     */
    public void runSendGroupMessage(final String userNo, final String sendContent, final int second, final HashMap<String, String> groupUserNoList, final HashMap<String, String> fileName) {
        // All five arguments pass to AgreeFriendTask in the same order.
        AppUtils.execute(new AgreeFriendTask(this, userNo, sendContent, second, groupUserNoList, fileName));
    }

    /**
     * 消息异步线程
     *
     * @param groupId
     * @param userno
     * @param noticeType
     */
    public void updateGroupNotice(final String groupId, final String userno, final String noticeType) {
        // GroupNoticeUpdater encrypts userno before it matches it against stored rows.
        AppUtils.execute(new GroupNoticeUpdater(this, groupId, userno, noticeType));
    }

    /**
     * 消息异步线程
     *
     * @param message
     * @param groupUserNoList
     * @param fileName
     */
    public void runGroupMessage(Message message, HashMap<String, String> groupUserNoList, HashMap<String, String> fileName) {
        // NewGroupMessageTask reads groupUserNoList as group names and fileName as group
        // portraits, both keyed by group id.
        AppUtils.execute(new NewGroupMessageTask(this, message, groupUserNoList, fileName));
    }
    /**
     * 消息异步线程
     * @param groupId
     */

    public void runSendMessage(final Message groupId) {
        // The argument is a whole Message, passed unchanged to GroupJoinTask.
        AppUtils.execute(new GroupJoinTask(this, groupId));
    }

    /**
     * 消息异步线程
     *
     * @param message
     * @param isread
     */
    public void runMessageBroadcast(final Message message, final String isread) {
        AppUtils.execute(new MessageBroadcaster(this, message, isread));
    }

    /**
     * 消息异步线程
     * @param body
     * @param groupName
     * @param groupPortrait
     * @param othterMessage
     * @param groupId
     */
    public void runNewGroupMessage(final Message body, final String groupName, final HashMap<String, String> groupPortrait, final HashMap<String, String> othterMessage ,final String groupId) {
        // The argument order changes here: the task receives groupId before groupName.
        AppUtils.execute(new IncomingMessageTask(this, body, groupId, groupName, groupPortrait, othterMessage));
    }

    /**
     * 保存新群组通知
     *
     * @param message
     * @param groupName
     * @param friendJsonMes
     */
    public void saveNewGroup(final Message message, final String groupName, final int friendJsonMes) {
        GroupNotifyBean groupNotifyBean = new GroupNotifyBean();
        // The groupName argument is stored as the group id; the name, portrait and number, plus
        // the member's number, nick and portrait, come from message properties.
        groupNotifyBean.setGroupId(groupName);
        groupNotifyBean.setGroupName((String) message.getProperty("group_name"));
        groupNotifyBean.setGroupPortrait((String) message.getProperty("group_portrait"));
        groupNotifyBean.setGroupNumber((String) message.getProperty("group_number"));
        groupNotifyBean.setMemberUserNo((String) message.getProperty("userNo"));
        groupNotifyBean.setMemberNick((String) message.getProperty("chat_object_nick"));
        groupNotifyBean.setMemberPortrait((String) message.getProperty("chat_object_portrait"));
        // friendJsonMes selects the notice type: 0 gives type "2" plus the addgroup_succees
        // broadcast below, and any other value gives type "7" with no broadcast.
        if (friendJsonMes == 0) {
            groupNotifyBean.setNoticeType("2");
        } else {
            groupNotifyBean.setNoticeType("7");
        }
        groupNotifyBean.setIsRead("0");
        groupNotifyBean.setIsMine("0");
        // The bean is handed to GroupNotifyTask through runGroupSave before the broadcast is sent.
        runGroupSave(groupNotifyBean);
        if (friendJsonMes == 0) {
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.addgroup_succees");
            intent.setPackage(TApplication.appContext.getPackageName());
            TApplication.appContext.sendBroadcast(intent);
        }
    }

    /**
     * 消息异步线程
     *
     * @param userNo
     * @param username
     * @param nickname
     */
    public void runInviteTask(final String userNo, final HashMap<String, String> username, final HashMap<String, String> nickname) {
        AppUtils.execute(new FriendMessageTask(this, userNo, username, nickname));
    }

    /**
     * 异步处理
     *
     * @param groupId
     */
    public void runGroupTaskById(String groupId) {
        // The group id is passed to DeleteFriendTask.
        AppUtils.execute(new DeleteFriendTask(this, groupId));
    }

    /**
     * 消息名称异步修改
     *
     * @param userno
     * @param intoChatName
     */
    public void runGroupNameUpdate(final String userno, final String intoChatName) {
        // The userno argument becomes the group id in GroupNameUpdater, and intoChatName becomes
        // the new name.
        AppUtils.execute(new GroupNameUpdater(this, userno, intoChatName));
    }

    /**
     * 异步处理
     *
     * @param userNo
     */
    public void runGroupDelete(final String userNo) {
        // userNo is handed to MessageUiUpdateTask.
        AppUtils.execute(new MessageUiUpdateTask(this, userNo));
    }

    /**
     * 群头像地址修改
     *
     * @param userno
     * @param groupPortrait
     */
    public void runGroupPortraitUpdate(final String userno, final String groupPortrait) {
        // userno is used as the id of the group whose portrait is replaced.
        AppUtils.execute(new GroupPortraitUpdater(this, userno, groupPortrait));
    }

    /**
     * 异步添加群成员消息
     *
     * @param mRequest
     * @param userNo
     */
    public void runAddMember(final String mRequest, final String userNo) {
        // In AddGroupMemberTask, mRequest is put in front of the add-group text and userNo becomes
        // the chat group id.
        AppUtils.execute(new AddGroupMemberTask(this, mRequest, userNo));
    }

}
