/*
 * Loads one page of stored chat messages for ChatView on the given thread pool and appends them to
 * the view's message list. Page 0 replaces the list, and each later page from a pull-down is
 * appended. After the append the list scrolls to its end and the refresh indicator stops.
 */
package com.quavalia.frog.activities.chatroom;

import android.widget.ListView;

import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * describe: 获取历史消息
 */
final class ChatHistoryLoadTask extends BackgroundWorker {

    private ChatView chatView;

    ChatHistoryLoadTask(final ChatView chatView1, final ExecutorService threadPool) {

        super(threadPool);
        this.chatView = chatView1;
    }

    @Override
    protected final void onPrepare() {

    }

    @Override
    protected final void onResult(final Object result) {

        if (chatView.page == 0) {
            chatView.messages.clear();
        }

        @SuppressWarnings("unchecked")
        ArrayList<ActivityExtraBean> list = (ArrayList<ActivityExtraBean>) result;

        int count = list.size();


        for (int i = 0; i < list.size(); i++) {

            Logger.log("getLivaChatList==>>" + list.get(i).getSenderAvatar() + " and " + list.get(i).getContent());

            // Messages from another user get read flag 0, while the current user's own messages
            // keep their stored flag.
            if (!list.get(i).getUserNo().equals(TApplication.dataManager.getUserNo())) {

                list.get(i).setReadFlag("0");
            }
        }

        chatView.messages.addAll(list);
        chatView.adapter.buildDateIndex();
        ((ListView) chatView.listView.getContentView()).setSelection(chatView.messages.size());
        chatView.adapter.notifyDataSetChanged();
        chatView.listView.cancelRefresh();
    }

    @Override
    protected final Object doInBackground() {

        // Pages hold 20 messages and are numbered by ChatView.page, which starts at 0.
        return chatView.chatApi.queryMessages(chatView.activityInfo.getId(), chatView.page,
                20);

    }

}
