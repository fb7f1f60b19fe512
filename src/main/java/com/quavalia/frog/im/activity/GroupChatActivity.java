/*
 * Runs a group chat screen on top of ChatActivity. Outgoing text leaves as a broadcast intent to a
 * messaging service, and replies arrive as broadcasts that handleBroadcast routes by action.
 * Incoming group messages become ChatShowBean entries passed to the shared handler, send results
 * update an entry in messages and are persisted in the background, and a group-removal notice
 * clears local data and closes the screen. The current chat object is the static
 * TApplication.imManager, which initViews and onResume load and which the sending and title code
 * read.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ChatAdapter;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public class GroupChatActivity extends ChatActivity {

	String pendingContent = "";

	@Override
	protected final void loadMessages(int pageIndex, int pageSize, boolean needToClear) {
		// Paging goes to GroupChatPageLoader, which is given this activity, the shared thread pool
		// and the page index.
		new GroupChatPageLoader(this, TApplication.threadPool, pageIndex);
	}

	@Override
	protected final void sendMessage(String chatString, String msgType, int sendIndex) {
		// Plain sends carry no extra info, so for types "2" and "3" the serial extra is an empty
		// string.
		sendMessageToService(chatString, msgType, "", sendIndex);
	}

	@Override
	public final void sendMessageToService(String chatString, String msgType, String vInfo, int sendIndex) {
		Logger.log("\u53d1\u9001\u7fa4\u6d88\u606f==========\u3009\u3009");

		Intent service = new Intent();
		service.setAction("com.quavalia.frog.im.service.sendgroupmessage");
		service.putExtra(getString(R.string.key_chat_object_info), TApplication.imManager);
		service.putExtra(getString(R.string.key_message_content), chatString);
		service.putExtra(getString(R.string.key_message_type), msgType);
		if ("3".equals(msgType) || "2".equals(msgType)) {
			service.putExtra(getString(R.string.key_serial), vInfo);
		}
		// handleBroadcast later reads a position value from the send response and bounds-checks it
		// against messages before updating a status.
		service.putExtra(getString(R.string.key_request_code), sendIndex);
		sendBroadcast(service);
	}

	@Override
	public final void sendInBackground(String groupId, String content, String msgType, String picType) {
		AppUtils.execute(new GroupChatSendTask(this, groupId, content, msgType, picType));
	}

	@Override
	protected final void createAndSendMessage(String message, String msgType, String nick, String userId, String msgId,
			String createTime, String portrait, String dixunNum, String noteName) {
		// Only messages whose userId equals the current chat object's id become a bean, and
		// anything else is dropped. The bean is stamped with the current time, marked sent ("1")
		// and handed to handler as message 2.
		if (userId.equals(TApplication.imManager.getId())) {
			ChatShowBean ch = new ChatShowBean();
			if (null != msgId) {
				ch.setId(msgId);
			}
			ch.setIsMine("0");
			ch.setDialogId("0");
			ch.setPortrait(portrait);
			ch.setMessage(message);
			ch.setSendStatus("1");
			ch.setMessageType(msgType);
			ch.setNick(nick);
			ch.setNoteName(noteName);
			ch.setDixunNum(dixunNum);
			ch.setCreateTime(String.valueOf(DateUtils.now()));
			if ("3".equals(msgType) || "2".equals(msgType)) {
				ch.setOwnerNo(noteName);
			}
			saveDraft(userId);
			AppUtils.sendMessage(handler, 2, ch);
		}
	}

	private void reportMessageStatus(final String status, final String messageId) {
		AppUtils.execute(new UpdateSendStatusTask(this, status, messageId));
	}

	@Override
	protected final void initViews() {
		TApplication.imManager = AppUtils.loadChatObjectInfo();
	}

	@Override
	protected final void handleBroadcast(final Context context, final Intent intent) {
		if (intent.getAction().equals("com.quavalia.frog.im.service.new_group_message_response")) {
			String message = intent.getStringExtra(getString(R.string.intent_message_body));
			String msgType = intent.getStringExtra(getString(R.string.intent_message_type));
			String nick = intent.getStringExtra(getString(R.string.intent_message_from_name));
			String userId = intent.getStringExtra(getString(R.string.intent_message_from));
			String msgId = intent.getStringExtra(getString(R.string.intent_key_id));
			String portrait = intent.getStringExtra(getString(R.string.intent_key_image_path));

			// Arguments are positional: the note-name extra fills the createTime slot, the userno
			// extra fills dixunNum, and noteName gets the imgnote extra for types "2" and "3" and
			// an empty string otherwise.
			createAndSendMessage(message, msgType, nick, userId, msgId,
					intent.getStringExtra(getString(R.string.intent_key_note_name)), portrait,
					intent.getStringExtra(getString(R.string.intent_message_userno)),
					"3".equals(msgType) || "2".equals(msgType)
							? intent.getStringExtra(getString(R.string.intent_key_imgnote))
							: "");
		} else if (intent.getAction().equals("com.quavalia.frog.im.service.IMService.send_groupmessage_response")) {

			// A missing position gives -1 and a missing result counts as success, so every use of
			// sendIndex below first checks it against messages.size().
			int sendIndex = intent.getIntExtra(getString(R.string.string_extra_send_position), -1);
			boolean success = intent.getBooleanExtra(getString(R.string.string_extra_message_redit_value), true);

			Logger.log("\u7fa4\u6d88\u606f\u53d1\u9001\u54cd\u5e94==\u3009\u3009" + success + " " + sendIndex + "  "
					+ messages.size() + " id==>>"
					+ (sendIndex >= 0 && sendIndex < messages.size() ? messages.get(sendIndex).getId() : ""));
			// "1" marks success and "2" failure, and the same value is set on the in-memory bean
			// and written by UpdateSendStatusTask. Example: sendIndex 3 of 5 messages with success
			// false sets message 3 to "2" and shows the failure toast.
			if (success) {
				if (sendIndex >= 0 && sendIndex < messages.size()) {
					messages.get(sendIndex).setSendStatus("1");
					reportMessageStatus("1", messages.get(sendIndex).getId());
				}
			} else {
				if (sendIndex >= 0 && sendIndex < messages.size()) {
					messages.get(sendIndex).setSendStatus("2");
					reportMessageStatus("2", messages.get(sendIndex).getId());
				}
				AppHelper.showToast(GroupChatActivity.this, getString(R.string.sendfail));
			}
			chatAdapter.notifyDataSetChanged();
		} else if (intent.getAction().equals("com.quavalia.frog.im.service.destroy_group_notice")) {
			String groupId = intent.getStringExtra(getString(R.string.string_extra_group_id));
			// The group's local chat data is cleared by a background task while the screen closes
			// at once.
			AppUtils.execute(new ClearGroupChatTask(this, groupId));
			finish();
			AppHelper.showToast(this, getString(R.string.deletegroupchat_success));
		} else if (intent.getAction().equals("com.quavalia.frog.im.service.deletegroupchat_succees")) {
			loadMessages(0, 10, false);
		}

		super.handleBroadcast(context, intent);
	}

	@Override
	protected final void initChatView() {
		// TApplication.imManager is dereferenced without a null check here, so it must already be
		// loaded, as initViews does.
		titleView.setTitle(TApplication.imManager.getName());
		menuIconIds = new int[] { R.drawable.ic_more_clear, R.drawable.ic_more_share };
		menuLabels = getResources().getStringArray(R.array.chat_more_popup_menu1);
		initAdapter();
		loadRemoteMessage(TApplication.imManager.getId());
	}

	@Override
	protected final void initTitleRightButton() {
		titleView.setRightImageButton(R.drawable.title_icon_association, new GroupChatAssociationClickListener(this));
	}

	@Override
	protected final void initAdapter() {
		// Each call replaces messages with a fresh list, and the adapter holds that same list, so
		// later changes to messages show after notifyDataSetChanged.
		messages = new ArrayList<ChatShowBean>();
		chatAdapter = new ChatAdapter(this, messages, true, listView);
		((ListView) listView.getContentView()).setAdapter(chatAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of -1 (Activity.RESULT_OK) for request 1 is passed on to this screen's caller
		// and closes this screen too.
		if (1 == requestCode && -1 == resultCode) {
			setResult(-1);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static imManager can be null on resume, so it is reloaded first; if loading still
		// gives null, the title is left unchanged.
		if (TApplication.imManager == null) {
			TApplication.imManager = AppUtils.loadChatObjectInfo();
		}
		if (TApplication.imManager != null) {
			titleView.setTitle(TApplication.imManager.getName());
		}
	}
}
