/*
 * Records a text message sent by the local user to the fixed chat object "-110". It stores a
 * ChatBean through ChatDao, writes the matching chat list row, then posts a ChatShowBean to the
 * activity's handler with what 1. All three objects share the text held in targetId and one send
 * time, so the stored row, list entry and displayed item agree. Only the final handler post leads
 * to view changes.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.base.app.util.AppUtils;

/**
 * 消息准备后台线程。
 *
 * 构建 ChatBean 对象并保存到本地数据库，
 * 更新会话列表，然后通过 Handler 通知 UI 线程显示消息。
 */
final class PrepareMessageRunnable implements Runnable
{
    /** 所属 ServiceChatActivity 的引用 */
    private ServiceChatActivity activity;

    /** 消息内容 */
    private final String targetId;

    PrepareMessageRunnable(ServiceChatActivity activity, String targetId)
    {
        this.activity = activity;
        this.targetId = targetId;
    }

    /**
     * 执行消息准备流程：
     * 1. 构建 ChatBean
     * 2. 保存到本地数据库
     * 3. 更新会话列表
     * 4. 通知 UI 显示
     */
    @Override
    public final void run()
    {
        // 第一步：构建消息对象
        ChatBean chatBean = new ChatBean();
        // "-110" serves as the chat object id, chat id and list object id alike, tying every such
        // message to one conversation.
        chatBean.setChatObjectId("-110");
        chatBean.setChatObjectNick(TApplication.dataManager.getNickname());
        chatBean.setChatMessage(targetId);
        chatBean.setPortrait(TApplication.dataManager.getPortrait());
        chatBean.setIsMine("1");
        chatBean.setSendStatus("1");
        chatBean.setIsRead("1");
        chatBean.setMessageType("1");
        // The send time is formatted once here and reused for the list row and the displayed item.
        chatBean.setSendTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));

        // 第二步：保存到本地聊天记录数据库
        ChatDao chatManager = activity.chatManager;
        // insertChatMessage returns the new row's id, which may be null; the displayed item gets
        // it only when present.
        String messageId = ChatDao.insertChatMessage(chatBean);

        // 第三步：更新会话列表中的最后一条消息
        ChatListBean chatListBean = new ChatListBean();
        chatListBean.setChatType("5");
        chatListBean.setLastChatMessage(targetId);
        chatListBean.setMessageType("1");
        chatListBean.setLastChatTime(chatBean.getSendTime());
        chatListBean.setChatId("-110");
        chatListBean.setChatObjectNick(activity.peerName);
        chatListBean.setPortrait(activity.peerJid);
        chatListBean.setChatObjectId("-110");
        // The unread count for this conversation is set to 0.
        chatListBean.setNotReadNum(0);
        chatManager = activity.chatManager;
        ChatDao.saveChatListItem(chatListBean);

        // 第四步：通过 Handler 通知 UI 线程显示消息
        ChatShowBean chatShowBean = new ChatShowBean();
        if (null != messageId) chatShowBean.setId(messageId);
        chatShowBean.setIsMine("1");
        chatShowBean.setNick(TApplication.dataManager.getNickname());
        chatShowBean.setMessage(targetId);
        chatShowBean.setMessageType("1");
        chatShowBean.setCreateTime(chatBean.getSendTime());
        chatShowBean.setPortrait(TApplication.dataManager.getPortrait());
        // Status "1" matches the stored ChatBean, unlike SendChatMessageRunnable, which shows new
        // items with status "0".
        chatShowBean.setSendStatus("1");
        chatShowBean.setUsername(TApplication.dataManager.getUserNo());
        chatShowBean.setDixunNum(TApplication.dataManager.getUserNo());
        // Posting to activity.handler moves the display step off this background thread to the
        // handler's thread.
        AppUtils.sendMessage(activity.handler, 1, chatShowBean);
    }
}
