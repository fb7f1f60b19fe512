package com.quavalia.frog.im.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ChatActivity;
import com.quavalia.frog.im.activity.GroupChatActivity;
import com.quavalia.frog.im.activity.ServiceChatActivity;
import com.quavalia.frog.im.adapter.ConversationAdapter;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Opens the chat for a tapped conversation. Type "5" goes to the service chat, types "1" and "3"
 * to a one-to-one chat, and "2" and "4" to a group chat. Any other type opens nothing.
 */
final class ChatItemClickListener implements AdapterView.OnItemClickListener {
    private FriendsView chatList;

    ChatItemClickListener(FriendsView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1,
                                  int position, long arg3) {

        Logger.log("消息列表===〉〉" + chatList.chats.get(position).toString());

        // Service chat: the badge is recounted and unread is cleared in the database, then
        // ServiceChatActivity opens with the chat's service type and name.
        if ("5".equals(chatList.chats.get(position)
                .getType())) {
            int unreadCount = 0;
            if (chatList.adapter == null) {
                chatList.adapter = new ConversationAdapter(chatList.context,
                        chatList.chats);
                chatList.listView.setAdapter(chatList.adapter);
            } else {
                chatList.adapter.notifyDataSetChanged();
            }
            // The total is summed over allChats, not the filtered chats, so the badge also counts
            // chats hidden by a search.
            if (chatList.allChats != null) {
                for (int i = 0; i < chatList.allChats.size(); i++) {
                    unreadCount += chatList.allChats.get(i).getUnreadCount();
                }
                if (chatList.allChats.size() > 0) {
                    chatList.listView.setVisibility(View.VISIBLE);
                    chatList.emptyView.setVisibility(View.GONE);
                } else {
                    chatList.listView.setVisibility(View.GONE);
                    chatList.emptyView.setVisibility(View.VISIBLE);
                }
                Intent intent = new Intent();
                intent.putExtra(chatList.context
                        .getString(R.string.new_message_tips), unreadCount);
                intent.setAction("com.quavalia.frog.messagetab.newmessagetips");
                chatList.context.sendBroadcast(intent);
            }
            final String chatObjectId = chatList.chats.get(position)
                    .getJid();
            // Unread is cleared in the database off the click path. The screen is started without
            // waiting for that.
            AppUtils.execute(new Runnable() {
                @Override
                public void run() {
                    new ChatDao();
                    ChatDao.markChatRead(chatObjectId);
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString(chatList.context.getString(R.string.service_type), chatList.chats.get(position).getServiceType());
            bundle.putString(chatList.context.getString(R.string.extra_user_name), chatList.chats.get(position).getName());
            AppUtils.startActivity(chatList.context, ServiceChatActivity.class, bundle);
        } else {
            Logger.log(chatList.chats.get(position)
                    .toString());
            final ChatObjectInfoBean chatInfo = new ChatObjectInfoBean();
            chatInfo.setJid(chatList.chats
                    .get(position).getJid());
            chatInfo.setName(chatList.chats.get(position).getName());
            chatInfo.setPortrait(chatList.chats.get(position).getPortrait());
            // A remark is passed on only for types "3" and "1", and only when it is not empty.
            if (("3".equals(chatList.chats.get(position)
                    .getType()) || "1".equals(chatList.chats.get(position).getType()))
                    && !TextUtils.isEmpty(chatList.chats
                    .get(position).getRemark())) {
                chatInfo.setRemark(chatList.chats
                        .get(position).getRemark());
            }
            chatInfo.setNumber(chatList.chats.get(position).getNumber());
            chatInfo.setServiceType(chatList.chats.get(position).getServiceType());
            chatInfo.setType(chatList.chats.get(position).getType());
            // The chat object is set before either chat activity is started below.
            AppUtils.setChatObject(chatInfo);

            // Zeroed before the sum below. chats and allChats hold the same bean objects, so
            // unread counts of 3, 2 and 0 with the 2 tapped broadcast 3.
            chatList.chats.get(position).setUnreadCount(0);
            int unreadCount = 0;
            if (chatList.adapter == null) {
                chatList.adapter = new ConversationAdapter(chatList.context,
                        chatList.chats);
                chatList.listView.setAdapter(chatList.adapter);
            } else {
                chatList.adapter.notifyDataSetChanged();
            }
            if (chatList.allChats != null) {
                for (int i = 0; i < chatList.allChats.size(); i++) {
                    unreadCount += chatList.allChats.get(i).getUnreadCount();
                }
                if (chatList.allChats.size() > 0) {
                    chatList.listView.setVisibility(View.VISIBLE);
                    chatList.emptyView.setVisibility(View.GONE);
                } else {
                    chatList.listView.setVisibility(View.GONE);
                    chatList.emptyView.setVisibility(View.VISIBLE);
                }
                Intent intent = new Intent();
                intent.putExtra(chatList.context
                        .getString(R.string.new_message_tips), unreadCount);
                intent.setAction("com.quavalia.frog.messagetab.newmessagetips");
                chatList.context.sendBroadcast(intent);
            }
            final String chatObjectId = chatList.chats.get(position)
                    .getJid();

            AppUtils.execute(new Runnable() {
                public void run() {
                    new ChatDao();
                    ChatDao.markChatRead(chatObjectId);
                }
            });
            if (chatInfo.getChatType().equals("3") || chatInfo.getChatType().equals("1")) {
                final String userJid = chatList.chats.get(position).getJid();
                AppUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        String state = null;
                        new ChatDao();
                        // friend state decides whether chatting is allowed
                        DatabaseHelper dbHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
                        // Friend rows are keyed by the jid encrypted with the user id, so a raw
                        // jid would not match.
                        Cursor cursor = dbHelper.query("tb_friend", new String[]{"state"}, "user_jid = ? ",
                                new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userJid)},
                                null, null, null, null);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            state = cursor.getString(cursor.getColumnIndex("state"));
                            cursor.close();
                            dbHelper.close();
                        } else {
                            cursor.close();
                            dbHelper.close();
                        }
                        Bundle bundle = new Bundle();
                        if (state != null) {
                            // States "4" and "3" put false under the chat flag, and "2" and "1"
                            // put true. No friend row also gives true. Any other state leaves the
                            // flag out of the bundle.
                            if ("4".equals(state) || "3".equals(state)) {
                                bundle.putBoolean(TApplication.appContext.getString(R.string.chat_activities_name), false);
                            } else if ("2".equals(state) || "1".equals(state)) {
                                bundle.putBoolean(TApplication.appContext.getString(R.string.chat_activities_name), true);
                            }
                        } else {
                            bundle.putBoolean(TApplication.appContext.getString(R.string.chat_activities_name), true);
                        }
                        AppUtils.startActivity(chatList.context, ChatActivity.class, bundle);
                    }
                });
            } else if (chatInfo.getChatType().equals("2") || chatInfo.getChatType().equals("4")) {
                // Group chats are started with no bundle.
                AppUtils.startActivity(chatList.context,
                        GroupChatActivity.class);
            }
        }
    }
}
