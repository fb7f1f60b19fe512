package com.quavalia.frog.im.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * A long press asks whether to delete a conversation. After confirming, it removes the
 * conversation from the database and from the list.
 */
final class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private FriendsView chatList;

    ChatItemLongClickListener(FriendsView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> arg0, View view,
                                         final int position, long arg3) {
        // The jid is captured now, before the lists can change while the dialog is open.
        final String chatObjectId = this.chatList.chats.get(position).getJid();
        AppUtils.showConfirmDialog(this.chatList.context,
                this.chatList.context.getString(R.string.app_cancel), this.chatList.context
                        .getString(R.string.delete_session),
                new DialogCallback() {
                    @Override
                    public void onDialogClick(CustomDialog dialog, int which,
                                              Object resultData) {
                        int unreadCount = 0;
                        dialog.dismiss();
                        AppUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                new ChatDao();
                                // Messages and the chat record are deleted in the background. The
                                // list is updated at once without waiting.
                                ChatDao.deleteChatMessages(chatObjectId);
                                ChatDao.deleteChatListItem(chatObjectId);
                            }
                        });
                        // The same index is removed from both lists. This hits one chat only while
                        // chats is not narrowed by a search.
                        chatList.allChats.remove(position);
                        chatList.chats.remove(position);
                        for (int i = 0; i < chatList.allChats.size(); i++) {
                            unreadCount += chatList.allChats.get(i).getUnreadCount();
                        }
                        chatList.adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra(TApplication.appContext
                                .getString(R.string.new_message_tips), unreadCount);
                        intent.setAction("com.quavalia.frog.messagetab.newmessagetips");
                        TApplication.appContext.sendBroadcast(intent);
                    }
                });
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
