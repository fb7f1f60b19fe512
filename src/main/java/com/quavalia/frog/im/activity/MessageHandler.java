/*
 * Routes events that ChatActivity's background workers post back onto the handler's thread,
 * reading and changing activity.messages and adapters directly. The no-arg Handler constructor
 * binds it to the looper of the creating thread, so it must be created on the thread that owns the
 * activity's views.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 聊天消息 Handler。
 * 处理不同类型的聊天消息事件：
 * WHAT 1: 显示本地消息并发送
 * WHAT 2: 显示新消息
 * WHAT 3: 将指定位置消息的发送状态更新为 2
 */
final class MessageHandler extends Handler
{
    private ChatActivity activity;

    MessageHandler(ChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what) {
            case 1:
            {
                ChatShowBean chatShowBean = (ChatShowBean)msg.obj;
                // arg1 carries a numeric type chosen by the sender, separate from the bean's own
                // string messageType.
                int type = msg.arg1;

                activity.appendMessage(chatShowBean);

                // Types 3 and 2 go through sendMessageAsync. Otherwise only message types "22",
                // "1" and "14" are sent, and the rest are just shown. Both calls pass
                // messages.size() - 1, the index of the entry just appended, so later status
                // updates can find it.
                if (type == 3 || type == 2)
                {
                    activity.sendMessageAsync(chatShowBean.getMessage(), 1, type, false, activity.messages.size() - 1, "");
                }
                else if ("22".equals(chatShowBean.getMessageType()) || "1".equals(chatShowBean.getMessageType()) || "14".equals(chatShowBean.getMessageType()))
                {
                    activity.sendMessage(chatShowBean.getMessage(), chatShowBean.getMessageType(), activity.messages.size() - 1);
                }
                break;
            }
            case 2:
            {
                ChatShowBean chatShowBean = (ChatShowBean)msg.obj;
                activity.appendMessage(chatShowBean);

                // If no user name is known, the title falls back to the chat object's nickname
                // from imManager.
                if (!activity.hasUserName) {
                    activity.titleView.setTitle(TApplication.imManager.getChatObjectNick());
                }
                break;
            }
            case 3:
            {
                // 更新发送状态为 2
                activity.sendLocalMessage("2", activity.messages.get(Integer.parseInt(msg.obj.toString())).getId());
                activity.messages.get(Integer.parseInt(msg.obj.toString())).setSendStatus("2");
                activity.chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
