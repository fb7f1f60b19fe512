/*
 * Group chat screen for an association, built on ChatActivity's hooks. The current chat target
 * lives in the shared TApplication.imManager, which is loaded in initViews and read for the title,
 * the incoming-message filter and sendMessageToService. Outgoing messages go out as a
 * sendgroupmessage broadcast that carries imManager. Incoming messages arrive as broadcasts, are
 * turned into ChatShowBean items for the open group and are posted to the handler with what 2.
 * Other broadcasts report send failures, close the screen when the group is destroyed, or reload
 * after a chat deletion.
 */
package com.quavalia.frog.associtation.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ChatActivity;
import com.quavalia.frog.im.adapter.ChatAdapter;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public class AssociationChatActivity extends ChatActivity{

    @Override
    protected final void loadMessages(final int messageType,
                                      final int limitNum, final boolean needFromNet) {
        // Only messageType reaches the task, and this override does not use limitNum or
        // needFromNet.
        new ChatMessagesTask(this, TApplication.threadPool, messageType);
    }

    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        // Extras are read under their keys and passed by position. ownerId becomes ownerName, id
        // becomes ownerNo, the note-name extra becomes youMeStatus and the user-number extra
        // becomes memberNick.
        if (intent.getAction().equals("com.quavalia.frog.im.service.new_group_message_response")) {
            String message = intent
                    .getStringExtra(getString(R.string.class_string_key_chatcontent));
            String messageType = intent
                    .getStringExtra(getString(R.string.class_string_key_chattype));
            String nick = intent
                    .getStringExtra(getString(R.string.class_string_key_chatobjectnick));
            String ownerId = intent
                    .getStringExtra(getString(R.string.class_string_key_chatobjectid));
            String id = intent
                    .getStringExtra(this.getString
                            (R.string.class_string_key_associationid));
            String portrait = intent
                    .getStringExtra(this.getString
                            (R.string.class_string_key_associationportrait));
            String dixunnum = intent
                    .getStringExtra(getString(R.string.intent_key_note_name));
            String noteName = intent
                    .getStringExtra(getString(R.string.intent_message_userno));
            String videoTime = "";
            // Video time is read only for types 2 and 3, and every other type passes an empty
            // string.
            if ("3".equals(messageType) || "2".equals(messageType)) {
                videoTime = intent
                        .getStringExtra(getString(R.string.class_string_key_videotime));
            }
            createAndSendMessage(message, messageType, nick, ownerId, id,
                    dixunnum, portrait, noteName,
                    videoTime);
        } else if (intent
                .getAction().equals("com.quavalia.frog.im.service.IMService.send_message_response")) {
            // A missing status extra defaults to true, so only an explicit false shows the failure
            // toast.
            boolean sendSuccess = intent.getBooleanExtra(
                    getString(R.string.class_string_send_message_response_status), true);
            if (!sendSuccess) {
                AppHelper.showToast(this,
                        getString(R.string.class_imactivity_sendfail));
            }
        } else if (intent.getAction().equals("com.quavalia.frog.im.service.destroy_group_notice")) {
            String chatObejectId = intent
                    .getStringExtra(getString(R.string.class_string_key_chatobjectowner));
            // Clearing the stored chat runs on a background thread while the screen finishes at
            // once.
            AppUtils
                    .execute(new ClearChatRunnable(this, chatObejectId));
            finish();
            AppHelper
                    .showToast(this, getString(R.string.class_imactivity_groupout));
        } else if (intent.getAction().equals("com.quavalia.frog.im.service.deletegroupchat_succees")) {
            // Reloads type 0, and the 10 and false are ignored by loadMessages here.
            loadMessages(0, 10, false);
        }
        // The superclass handler runs for every broadcast, including the ones handled above.
        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void sendMessage(String message, String messageType, int index) {
        // Plain sends carry no view time, and the index is passed on as the message id.
        sendMessageToService(message, messageType, "", index);
    }

    @Override
    public final void sendMessageToService(String message, String messageType,
                                           String viewTime, int messageId) {
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.sendgroupmessage");
        // The receiver is given the whole current chat object, not just an id.
        intent.putExtra(getString(R.string.class_string_key_chatobject),
                TApplication.imManager);
        intent.putExtra(getString(R.string.class_string_key_chatcontent), message);
        intent.putExtra(getString(R.string.class_string_key_chattype), messageType);
        // The same rule for types 2 and 3 applies as for incoming messages.
        if ("3".equals(messageType) || "2".equals(messageType)) {
            intent.putExtra(getString(R.string.class_string_key_videotime), viewTime);
        }
        intent.putExtra(getString(R.string.class_string_key_chatmessageid),
                messageId);
        // Sending is a broadcast, so this returns without knowing the outcome. Failures come back
        // later as the send_message_response action.
        sendBroadcast(intent);
    }

    @Override
    public final void sendInBackground(String message, String type,
                                       String viewTime, String imagePath) {
        // Runs off the main thread through AppUtils.execute, with all four values passed to the
        // runnable.
        AppUtils.execute(new SendChatMessageRunnable(this, message, type, viewTime, imagePath));
    }

    @Override
    protected final void createAndSendMessage(String message,
                                              String messageType, String nick, String ownerName, String ownerNo,
                                              String youMeStatus, String memberAvatar, String memberNick,
                                              String viewTime) {
        // Messages for any group other than the open one are dropped here.
        if (ownerName.equals(TApplication.imManager
                .getChatObjectId())) {
            ChatShowBean chatShow = new ChatShowBean();
            // If ownerNo is null, the bean keeps its default id.
            if (ownerNo != null) {
                chatShow.setId(ownerNo);
            }
            // chatShow2 is the same object as chatShow, not a copy.
            ChatShowBean chatShow2 = chatShow;
            // The message is marked as not mine and as sent, and its creation time is taken from
            // the local clock, not from the broadcast.
            chatShow2.setIsMine("0");
            chatShow2.setDialogId("0");
            chatShow2.setPortrait(memberAvatar);
            chatShow2.setMessage(message);
            chatShow2.setSendStatus("1");
            chatShow2.setMessageType(messageType);
            chatShow2.setNick(nick);
            chatShow2.setNoteName(youMeStatus);
            chatShow2.setDixunNum(memberNick);
            chatShow2.setCreateTime(String.valueOf(DateUtils
                    .now()));
            // For types 2 and 3, the video time is stored in the ownerNo field.
            if ("3".equals(messageType) || "2".equals(messageType)) {
                chatShow2.setOwnerNo(viewTime);
            }
            saveDraft(ownerName);
            // saveDraft runs for this group id first, and then the handler receives what 2 with
            // the bean.
            AppUtils.sendMessage(this.handler, 2, chatShow);
        }
    }

    @Override
    protected final void initViews() {
        // initChatView and onResume both read the chat object loaded here.
        TApplication.imManager = AppUtils
                .loadChatObjectInfo();
    }

    @Override
    protected final void initTitleRightButton() {
        this.titleView.setRightImageButton(R.drawable.message_conversation_details,
                new DetailsClickListener(this));
    }

    @Override
    protected final void initChatView() {
        this.titleView.setTitle(TApplication.imManager.getChatObjectNick());
        // Icons for the camera and album actions, set next to the labels from the
        // class_chatoperation string array.
        this.menuIconIds = new int[]{R.drawable.view_camera,
                R.drawable.photo_album};
        this.menuLabels = getResources().getStringArray(
                R.array.class_chatoperation);
        initAdapter();
        // Remote history is fetched for the current chat object id once the adapter exists.
        loadRemoteMessage(TApplication.imManager.getChatObjectId());

    }

    @Override
    protected final void initAdapter() {
        this.messages = new ArrayList<ChatShowBean>();
        // The adapter shares the messages list created just above.
        this.chatAdapter = new ChatAdapter(this, this.messages, true,
                this.listView);
        ((ListView) this.listView.getContentView()).setAdapter(this.chatAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The nick is reapplied on every resume because AssociationDetailsActivity can rename the
        // group in imManager while this screen is hidden.
        this.titleView.setTitle(TApplication.imManager
                .getChatObjectNick());
    }
}
