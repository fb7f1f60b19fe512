/*
 * Posts one chat message for ChatView through activitiesRepository.sendActivityMessage. onPrepare
 * may first put a local copy in the list. On success, onResult hands the message from the response
 * to SaveMessageRunnable through AppUtils.execute and broadcasts it under the "chatbean" extra. On
 * failure it only shows the info text.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Intent;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

/**
 * describe:发送消息
 */
final class SendMessageTask extends BackgroundWorker {

    private final String extraData;
    private final String content;
    private final String status;
    private ChatView chatView;

    SendMessageTask(final ChatView chatView, final String exData, final String cont, final
    String st) {

        super();
        this.chatView = chatView;
        extraData = exData;
        content = cont;
        status = st;
    }

    @Override
    protected final void onPrepare() {

        // The local copy is built only when g.a(extraData) returns true.
        // ChatView.addMessageAndSend shows its own message itself before sending with extra data.
        if (com.github.mikephil.charting.charts.g.a(extraData)) {
            ActivityExtraBean message = new ActivityExtraBean();

            message.setSenderName(TApplication.dataManager.getNickname());
            message.setMessageId(message.createMessageId());
            message.setContent(content);
            message.setExtraData(extraData);
            message.setStatus(status);
            // The sender's own copy gets read flag "1", and ChatHistoryLoadTask sets "0" only on
            // other users' messages.
            message.setReadFlag("1");
            message.setSenderAvatar(TApplication.dataManager.getSignature());
            message.setCreateTime(String.valueOf(DateUtils.now()));
            message.setSenderId(TApplication.dataManager.getId());
            chatView.messages.add(message);
            chatView.adapter.buildDateIndex();
            ((ListView) chatView.listView.getContentView()).setSelection(chatView.messages.size());
            chatView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onResult(final Object result) {

        final ResponseBean rb = (ResponseBean) result;

        if (rb.isSuccess()) {
            // The message that is saved and broadcast is the one in the response, not the local
            // copy from onPrepare.
            final ActivityExtraBean message = (ActivityExtraBean) rb.getData();

            AppUtils.execute(new SaveMessageRunnable(chatView, message));

            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.Imservice.recevie_live_message");
            intent.putExtra("chatbean", message);
            chatView.context.sendBroadcast(intent);
        } else {
            // A failed send leaves any local copy in the list.
            AppHelper.showToast(chatView.context, rb.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {

        // The sender is identified by user number, and status, content and extraData pass through
        // unchanged.
        return chatView.activitiesRepository.sendActivityMessage
                (TApplication.dataManager.getUserNo(),
                        chatView.activityInfo.getId(), status, content, extraData);
    }
}
