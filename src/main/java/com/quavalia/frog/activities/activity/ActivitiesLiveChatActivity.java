/*
 * Shows the live chat for one activity. initViews reads the activity id, switch flag and name from
 * the launching intent, and initListeners binds the views and starts ChatListLoadTask on
 * TApplication.threadPool. Each pull-down raises pageIndex and loads an older page, which the task
 * puts in front of the list. Live messages arrive by broadcast and are appended at the bottom.
 * Sends go through task classes that receive this activity, and onActivityResult chains request
 * codes 1 and 2 for a photo and uses 3 for a return from login.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ChatMessageListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;
import com.quavalia.frog.im.activity.ImagePreviewActivity;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;

public class ActivitiesLiveChatActivity extends BaseActivity implements OnClickListener,
		OnPullRefreshListener {

	TitleView titleView;
	PullToRefreshListView pullListView;
	ChatMessageListAdapter chatAdapter;
	/**
	 * Shared message list, handed to chatAdapter as the same instance. ChatListLoadTask inserts
	 * older pages at index 0 and handleBroadcast appends new messages at the end, and changes show
	 * after notifyDataSetChanged.
	 */
	ArrayList<ActivityExtraBean> chatList = new ArrayList<ActivityExtraBean>();
	private RelativeLayout inputLayout;
	private TextView loginTipText;

	CustomEditText inputEditText;
	private ImageButton faceButton;
	Button sendButton;
	FaceView faceView;
	
	String activityId;
	private String switchFlag;
	private String activityName;
	ActivityApi dataRequest;

	/**
	 * Page number passed to ChatMessageDao.queryMessages. It starts at 0 in initListeners and
	 * grows by one per pull-down; a value of 0 also tells ChatListLoadTask to clear the list and
	 * scroll to the bottom.
	 */
	int pageIndex;
	ChatMessageDao dataSource;


	@Override
	protected final int getLayoutId() {
		return R.layout.activity_live_chat_list;
	}

	/**
	 * Not supported.
	 */
	@Override
	public final void onPullUp() {

	}

	/**
	 * Loads the next page of messages.
	 */
	@Override
	public final void onPullDown() {
		// Incremented before loading so the task reads the new page number when it queries.
		pageIndex++;
		loadChatList();
	}

	private void loadChatList() {

		// The task keeps a reference to this activity, and its onResult writes the loaded page
		// into chatList.
		new ChatListLoadTask(this, TApplication.threadPool);

	}

	final void sendChatMessage(String type, String content, String mediaId) {

		new SendLiveMessageTask(this, mediaId, content, type);

	}

	/**
	 * Wraps the bean in PostMessageRunnable and runs it through AppUtils.execute; it is static and
	 * takes the activity so helper classes can call it.
	 */
	static void runLiveMessageTask(ActivitiesLiveChatActivity activity, ActivityExtraBean bean) {
		AppUtils.execute(new PostMessageRunnable(activity, bean));
	}

	/**
	 * Appends a face image to the input field when the clicked item is a face.
	 */
	static void insertFace(ActivitiesLiveChatActivity activity, FaceBean face) {
		// Only faces of the emoji group produce a span; any other group leaves the input
		// unchanged.
		if (FaceView.GROUP_EMOJI.equals(face.getGroup())) {
			// The face drawable is decoded and scaled to a square whose sides are dip2px of 20 dp,
			// in pixels.
			Bitmap bitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(activity.getResources(), face.getResId()),
					AppUtils.dip2px(activity, 20.0F), AppUtils.dip2px(activity, 20.0F), true);
			ImageSpan span = new ImageSpan(activity, bitmap);
			String faceText = face.getName();
			SpannableString spannable = new SpannableString(faceText);
			// The image covers characters 0 to 11 of the face name, so the field shows the picture
			// while its text keeps the name.
			spannable.setSpan(span, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.inputEditText.append(spannable);
		}
	}

	/**
	 * Kept in a field because the preview result under request code 2 arrives in a later call and
	 * must find the same file under TApplication.imageDir.
	 */
	private String photoFileName = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (1 == requestCode
				&& Activity.RESULT_OK == resultCode) {

			Bundle bundle = new Bundle();
			// The current time in milliseconds plus .jpg gives each shot its own name.
			photoFileName = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.json_file_path),
					TApplication.tempCameraPath);
			bundle.putString(getString(R.string.json_photo_name), photoFileName);
			bundle.putBoolean(getString(R.string.json_show_button), false);
			// Request code 2 sends the preview's answer to the next branch.
			AppUtils.startActivityForResult(this,
					ImagePreviewActivity.class, bundle,
					2);
		} else if (2 == requestCode
				&& Activity.RESULT_OK == resultCode) {

			if (null != data) {

				String filePath = data.getExtras().getString(
						getString(R.string.json_new_file_path));

				data.getExtras().getString(
						getString(R.string.json_new_file_name));
				// The send starts only when the file named by photoFileName exists in
				// TApplication.imageDir; the path returned by the preview is what gets sent.
				File scaleFile = new File(TApplication.imageDir
						+ photoFileName);

				if (scaleFile.exists()) {

					new SendChatMessageTask(this, filePath);

				} else {

					AppHelper.showToast(this,
							getString(R.string.error_file_not_exist));
				}
			}
		} else if (3 == requestCode
				&& Activity.RESULT_OK == resultCode) {

			// Request code 3 is the login started from loginTipText. After a successful login the
			// input bar replaces the tip and the messages load again.
			inputLayout.setVisibility(View.VISIBLE);
			loginTipText.setVisibility(View.GONE);
			loadChatList();
		}
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		
		if (intent
				.getAction()
				.equals("com.quavalia.frog.im.service.Imservice.recevie_live_message")) {
			Logger.log("activity live list 接收消息。。。。。。");

			ActivityExtraBean bean = (ActivityExtraBean) intent.getSerializableExtra("chatbean");

			// Messages for another activity are ignored, and so are messages whose user number
			// matches the logged-in user.
			if (!activityId.equals(bean.getActivityId()) || bean.getUserNo().equals(TApplication.dataManager.getUserNo())) {
				Logger.log("activity live list is null ! !");
			} else {
				Logger.log(" activity live list 接收添加消息。。。。。。");
				// The adapter's date index is rebuilt after the append and before the notify, so
				// it matches the list. Selecting chatList.size() scrolls to the newest row.
				chatList.add(bean);
				chatAdapter.buildDateIndex();
				((ListView) pullListView.getContentView()).setSelection(chatList.size());
				chatAdapter.notifyDataSetChanged();
			}
			

		}
		// super runs for every broadcast, including the live message action.
		super.handleBroadcast(context, intent);
	}

	@Override
	protected final void initViews() {
		// Without extras the id, flag and name stay null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			activityId = bundle.getString("activitiesID");
			switchFlag = bundle.getString("switch");
			activityName = bundle.getString("activitiesName");
		}
	}

	@Override
	protected final void initListeners() {

		pageIndex = 0;
		dataRequest = new ActivityApi();
		dataSource = new ChatMessageDao();

		titleView = (TitleView) findViewById(R.id.titleView);
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		inputEditText = (CustomEditText) findViewById(R.id.editInput);
		faceButton = (ImageButton) findViewById(R.id.buttonFace);
		faceView = (FaceView) findViewById(R.id.faceView);
		sendButton = (Button) findViewById(R.id.buttonSend);
		inputLayout = (RelativeLayout) findViewById(R.id.inputLayout);
		loginTipText = (TextView) findViewById(R.id.loginTipText);

		titleView.setTitle(activityName);
		chatAdapter = new ChatMessageListAdapter(
				ActivitiesLiveChatActivity.this, chatList, pullListView);

		((ListView) pullListView.getContentView()).setAdapter(chatAdapter);

		sendButton.setBackgroundResource(R.drawable.selector_send_chat_button);
		sendButton.setTextColor(getResources().getColorStateList(R.color.selector_send_chat_text));

		// Login state decides whether the input bar or the login tip is shown.
		if (TApplication.dataManager.isLogin()) {

			inputLayout.setVisibility(View.VISIBLE);
			loginTipText.setVisibility(View.GONE);

		} else {

			inputLayout.setVisibility(View.GONE);
			loginTipText.setVisibility(View.VISIBLE);
		}
		loadChatList();
	}

	@Override
	protected final void initData() {

		titleView.showBackButton();
		titleView.setRightImageButton(R.drawable.icon_live_style, new TakePhotoClickListener(this));
		((ListView) pullListView.getContentView()).setOnScrollListener(new ChatListScrollListener(this));
		inputEditText.setOnClickListener(new HidePanelClickListener(this));
		inputEditText.addTextChangedListener(new SendButtonTextWatcher(this));
		faceView.setOnItemSelectedCallback(new ChatItemCallback(this));
		faceView.setDeleteClickListener(new BackspaceClickListener(this));
		inputEditText.setPasteListener(new PasteClipboardCallback(this));
		
		faceButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		loginTipText.setOnClickListener(this);
		pullListView.setRefreshListener(this);
	}

	@Override
	protected final void loadData() {
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.buttonFace:
			
			titleView.hideKeyboard(false);
			faceView.setVisibility(View.VISIBLE);
			break;
			
		case R.id.loginTipText:
			
			AppUtils.startActivityForResult(this, LoginActivity.class, 3);
			break;
			
		case R.id.buttonSend:
			// With switchFlag "0" the send button ignores the typed text. It starts
			// SendChatTextTask with the user number, the activity id and type "1", then leaves the
			// switch.
			if(switchFlag.equals("0")){
				String mediaId = TApplication.dataManager.getUserNo();
				String type = "1";
				new SendChatTextTask(this, mediaId , activityId , type);
				break;
			}
			String messageContent = inputEditText.getText().toString();
			if (com.github.mikephil.charting.charts.g.a(messageContent)) {
				AppHelper.showToast(this, getString(R.string.error_message_null));
			} else {
				// Text messages use type "0" and an empty media id. After the send starts, the
				// field is cleared and the keyboard and face panel are hidden.
				String mediaId = "";
				String type = "0";
				sendChatMessage(type, messageContent, mediaId);
				inputEditText.setText("");
				titleView.hideKeyboard(false);
				if (this.faceView.isShown()) {
					this.faceView.setVisibility(View.GONE);
				}
			}

			break;
		}
	}
}
