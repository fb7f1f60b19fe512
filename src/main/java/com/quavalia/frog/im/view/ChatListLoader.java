/*
 * Reloads FriendsView's conversations from ChatDao.getChatList and copies them into both allChats
 * and chats. It then updates the adapter, swaps between the list and the empty view, and
 * broadcasts the total unread count. The two lists hold the same beans but are separate lists, so
 * a search that narrows chats leaves allChats whole.
 */
package com.quavalia.frog.im.view;

import android.content.Intent;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ConversationAdapter;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class ChatListLoader extends BackgroundWorker {
    private FriendsView chatList;

    ChatListLoader(FriendsView chatList, ExecutorService threadPool) {
        super(threadPool);
        this.chatList = chatList;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
        ChatDao chatDao = chatList.chatDao;
        return chatDao.getChatList();
    }


    @Override
    protected final void onResult(Object result) {
        ArrayList<ChatListBean> chatList = (ArrayList<ChatListBean>) result;
        // Running total of getUnreadCount over all conversations; for example, chats with 2, 0 and
        // 5 unread give 7.
        int unreadCountc = 0;
        if (this.chatList.allChats == null) {
            this.chatList.allChats = new ArrayList<ChatListBean>();
        }
        if (this.chatList.chats == null) {
            this.chatList.chats = new ArrayList<ChatListBean>();
        }
        this.chatList.allChats.clear();
        this.chatList.allChats.addAll(chatList);
        this.chatList.chats.clear();
        this.chatList.chats.addAll(this.chatList.allChats);
        // An adapter is built only when none exists; otherwise the existing adapter, which holds
        // chats, is told that the list changed in place.
        if (this.chatList.adapter == null) {
            this.chatList.adapter = new ConversationAdapter(
                    this.chatList.context, this.chatList.chats);
            this.chatList.listView.setAdapter(this.chatList.adapter);

        } else {
            this.chatList.adapter.notifyDataSetChanged();
        }

        if (this.chatList.allChats != null) {
            for (int i = 0; i < this.chatList.allChats.size(); i++) {
                unreadCountc += this.chatList.allChats.get(i).getUnreadCount();
            }
            // An empty result hides the list and shows emptyView instead.
            if (this.chatList.allChats.size() > 0) {
                this.chatList.listView.setVisibility(View.VISIBLE);
                this.chatList.emptyView.setVisibility(View.GONE);
            } else {
                this.chatList.listView.setVisibility(View.GONE);
                this.chatList.emptyView.setVisibility(View.VISIBLE);
            }
            // The broadcast goes out on every load, including a total of zero. The extra's key
            // comes from a string resource, and the action is a fixed string that receivers must
            // match.
            Intent intent = new Intent();
            intent.putExtra(
                    this.chatList.context.getString(R.string.new_message_tips),
                    unreadCountc);
            intent.setAction("com.quavalia.frog.messagetab.newmessagetips");
            this.chatList.context.sendBroadcast(intent);
        }
    }

}
