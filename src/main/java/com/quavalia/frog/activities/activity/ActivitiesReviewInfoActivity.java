/*
 * Shows the detail page of a reviewed activity, with its comment list and a reply bar. initViews
 * reads reviewId from the intent. initListeners binds the views, then starts
 * ActivitiesReviewLoadTask for the detail and ReviewListLoadTask for the comments. showReviewInfo
 * writes the loaded detail into the views and keeps the bean in reviewInfo and its id in
 * activityId. Comments page through pageIndex. Commenting and praising need a logged-in user and
 * otherwise open LoginActivity. onActivityResult shares the activity as a chat message with each
 * contact returned under request code 5.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.NoticeListAdapter;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ActivityAddressBean;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;

public class ActivitiesReviewInfoActivity extends BaseActivity implements OnClickListener,
	OnPullRefreshListener {

	TextView titleText;
	TextView dateText;
	TextView participantCountText;
	TextView descriptionText;
	 WebView contentWebView;
	 Button commentButton;
	 TextView commentCountText;
	 Button supportButton;
	private TitleView titleView;
	private Button photoButton;
	LinearLayout trackLayout;

	ScrollView scrollView;
	PullToRefreshListView commentListView;
    private Button sendButton;
	 CustomEditText inputEditText;
	 ImageView faceToggleIcon;
	 FaceView faceView;

	 /**
	  * Set to an empty bean in initListeners so the share and photo paths have an object before
	  * the detail arrives; showReviewInfo replaces it.
	  */
	 ActivitiesBean reviewInfo;
	ArrayList<ActivityAddressBean> commentList;

	 ActivityApi dataRequest;

	 NoticeListAdapter commentAdapter;
	 int halfScreenHeight = 0;
	ImageView pictureView;
	private View replyPanel;

	/**
	 * Appends a face image to the input field.
	 */
	static void insertFace(ActivitiesReviewInfoActivity activity, int resId, String faceText) {
		// The face drawable is scaled to a square whose sides are dip2px of 20 dp, in pixels.
		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), resId),
				AppUtils.dip2px(activity, 20.0F), AppUtils.dip2px(activity, 20.0F), true);
		ImageSpan span = new ImageSpan(activity, bitmap);
		SpannableString spannable = new SpannableString(faceText);
		// The image covers characters 0 to 11 of faceText, so the field shows the picture while
		// its text keeps the name.
		spannable.setSpan(span, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.inputEditText.append(spannable);
	}

	/**
	 * Receives the loaded detail. It also stores activityId, which a later click on the track
	 * layout passes to ActivityTrackActivity.
	 */
	static void showReviewInfo(ActivitiesReviewInfoActivity activity, ActivitiesBean info) {
		activity.reviewInfo = info;
		ImageDisplay.applyBitmap(activity.pictureView, 0, info.getPicture(), ImageView.ScaleType.CENTER_CROP);
		activity.titleText.setText(info.getName());
		activity.activityId = info.getActivityId();
		// The time string holds a number read with Long.valueOf and shown as a year-month-day
		// date. When this branch is skipped the date view keeps its earlier text.
		if (!com.github.mikephil.charting.charts.g.a(info.getTime())) {
			activity.dateText.setText(DateUtils.formatTime(Long.valueOf(info.getTime()).longValue(), "yyyy-MM-dd"));
		}
		activity.participantCountText.setText(String.format(activity.getString(R.string.format_participant_count),
				Integer.valueOf(info.getParticipantCount())));
		activity.descriptionText.setText(info.getDescription());
		// The button and the count text both show the comment label followed by the count in
		// parentheses, for example the label plus "(12)".
		activity.commentButton.setText(activity.getString(R.string.label_comment) + "(" + info.getCommentCount() + ")");
		activity.commentCountText.setText(activity.getString(R.string.label_comment) + "(" + info.getCommentCount() + ")");
		activity.supportButton.setText(activity.getString(R.string.label_praise) + "(" + info.getPraiseCount() + ")");
		// The track entry is shown only when the flag is exactly 1.
		if (1 == info.getTrackFlag()) {
			activity.trackLayout.setVisibility(View.VISIBLE);
		} else {
			activity.trackLayout.setVisibility(View.GONE);
		}
		// The content is HTML, loaded with empty base and history URLs; JavaScript is enabled on
		// this WebView in initListeners.
		activity.contentWebView.loadDataWithBaseURL("", info.getContent(), "text/html", "utf-8", "");
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_review_detail;
	}

	@Override
	public final void onPullDown() {
		// Pull-down resets to page 1 so the comments reload from the start.
		pageIndex = 1;
		new ReviewListLoadTask(this);
	}

	@Override
	public final void onPullUp() {
		// Pull-up starts a load with pageIndex left as it is.
		new ReviewListLoadTask(this);
	}

	String reviewId;
	 int pageIndex;

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			reviewId = bundle.getString("reviewId");
		}
	}

	@Override
	protected final void initListeners() {
		
		// Pages count from 1 on this screen.
		pageIndex = 1;
		commentList = new ArrayList<ActivityAddressBean>();
		reviewInfo = new ActivitiesBean();
		dataRequest = new ActivityApi();
		
		titleView = (TitleView) findViewById(R.id.titleView);
		pictureView = (ImageView) findViewById(R.id.pictureView);
		titleText = (TextView) findViewById(R.id.titleText);
		dateText = (TextView) findViewById(R.id.dateText);
		participantCountText = (TextView) findViewById(R.id.participantCountText);
		descriptionText = (TextView) findViewById(R.id.descriptionText);
		trackLayout = (LinearLayout) findViewById(R.id.activityLayout);
		contentWebView = (WebView) findViewById(R.id.contentWebView);
		photoButton = (Button) findViewById(R.id.photoButton);
		commentListView = (PullToRefreshListView) findViewById(R.id.commentListView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		replyPanel = findViewById(R.id.replyPanel);
		commentButton = (Button) findViewById(R.id.commentButton);
		supportButton = (Button) findViewById(R.id.supportButton);
		faceToggleIcon = (ImageView) findViewById(R.id.faceToggleIcon);
		sendButton = (Button) findViewById(R.id.buttonSend);
		inputEditText = (CustomEditText) findViewById(R.id.editInput);
		faceView = (FaceView) findViewById(R.id.faceView);
		commentCountText = (TextView) findViewById(R.id.commentCount);
		
		titleView.setTitleText(R.string.title_review_detail);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer halving, so a display 1920 pixels tall gives 960.
		halfScreenHeight = dm.heightPixels / 2;
		commentAdapter = new NoticeListAdapter(ActivitiesReviewInfoActivity.this, commentList);

		((ListView) commentListView.getContentView())
				.setAdapter(commentAdapter);
		commentListView.setRefreshListener(this);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// reviewId serves as the id for the detail request.
		String activityId = reviewId;
		// Both loads start at once; the comment list does not wait for the detail.
		new ActivitiesReviewLoadTask(this , activityId);
		new ReviewListLoadTask(this);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightImageButton(R.drawable.icon_share, new ShareReviewClickListener(ActivitiesReviewInfoActivity.this));
		scrollView.setOnTouchListener(new ReviewTouchListener(ActivitiesReviewInfoActivity.this));
		((ListView) commentListView.getContentView()).setOnTouchListener(new CommentListTouchListener(ActivitiesReviewInfoActivity.this));

		inputEditText.setOnClickListener(new  TipToggleListener(ActivitiesReviewInfoActivity.this));
		faceView.setShowIndicator(false);
		faceView.setOnItemSelectedCallback(new SignInPointListener(ActivitiesReviewInfoActivity.this));
		faceView.setDeleteClickListener(new SignInBackspaceListener(ActivitiesReviewInfoActivity.this));
		
		commentButton.setOnClickListener(this);
		supportButton.setOnClickListener(this);
		faceToggleIcon.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		trackLayout.setOnClickListener(this);

	}

	/**
	 * Closes the reply bar, hides the face panel if shown, drops the keyboard and clears the typed
	 * text. The comment button calls it when the bar is already open.
	 */
	final void hideInputPanel() {
		replyPanel.setVisibility(View.GONE);
		
		if (this.faceView.isShown()) {
			this.faceView.setVisibility(View.GONE);
		}
		
		titleView.hideKeyboard(false);
		inputEditText.setText("");
	}
	@Override
	protected final void loadData() {

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (5 == requestCode
				&& Activity.RESULT_OK == resultCode) {

			// The selected contacts come back under the R.string.result extra.
			ArrayList<ContactBean> selectFilter = (ArrayList<ContactBean>) data
					.getSerializableExtra(getString(R.string.result));

			for (int i = 0; i < selectFilter.size(); i++) {

				Logger.log("分享好友==>" + selectFilter.get(i).getUserInfoIdSuffix() + " and " + 
						selectFilter.get(i).getNickName());

				ChatObjectInfoBean chatObjectInfoBean = new ChatObjectInfoBean();

				chatObjectInfoBean.setChatObjectId(selectFilter.get(i).getUserInfoIdSuffix());
				chatObjectInfoBean.setChatObjectNick(selectFilter.get(i).getNickName());
				chatObjectInfoBean.setPortrait(selectFilter.get(i).getPortrait());
				chatObjectInfoBean.setChatType("1");
				chatObjectInfoBean.setChatObjectUserNo(selectFilter.get(i).getUserNo());

				// Set for each contact in turn, so after the loop it holds the last one.
				TApplication.imManager = chatObjectInfoBean;

				// The share payload is a JSON object built by hand with c_share_type "2". Only the
				// title passes through JSONObject.quote, which adds the surrounding quotes and
				// escapes quotes and backslashes.
				StringBuilder builder = new StringBuilder();
				builder.append("{");
				builder.append("\"activityId\":" + "\"" + reviewId + "\",");
				builder.append("\"activityPicture\":" + "\"" + reviewInfo.getPicture() + "\",");
				builder.append("\"c_share_type\":" + "\"2\",");
				builder.append("\"activityTitle\":" + JSONObject.quote(reviewInfo.getName()) + ",");
				builder.append("\"activityContent\":" + "\"" + getString(R.string.label_share_content) + "\"");
				builder.append("}");
				
				// One background send per contact, with "24" and "1" as the last two arguments.
				ChatDao.executeInBackground(chatObjectInfoBean, builder.toString(), "24", "1");
			}

			// One success toast after the loop, whatever the number of contacts.
			AppHelper.showToast(this, getString(R.string.success_share));
		}
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.commentButton:
			if (TApplication.dataManager.isLogin()) {
				
				// The comment button toggles the reply bar.
				if (replyPanel.isShown()) {
					
					hideInputPanel();
				} else {
					
					String teammateName = getString(R.string.hint_default_input);
					replyPanel.setVisibility(View.VISIBLE);
					
					if (!TextUtils.isEmpty(teammateName)) {
						
						inputEditText.setHint(teammateName);
					}
					
					// The field is focused and made focusable before the soft keyboard is
					// requested for it.
					inputEditText.requestFocus();
					inputEditText.setFocusable(true);
					inputEditText.setFocusableInTouchMode(true);
					((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
							.showSoftInput(inputEditText, 0);
				}
				
			} else {
				
				AppUtils.startActivity(this, LoginActivity.class);
			}

			break;
			
		case R.id.supportButton:
			if (TApplication.dataManager.isLogin()) {
				
				new PraiseTask(this);
			} else {

				AppUtils.startActivity(this, LoginActivity.class);
			}

			break;
		case R.id.buttonSend:
			
			String postContent = inputEditText.getText().toString();
			
			if (!com.github.mikephil.charting.charts.g.a(postContent)) {
				new ReviewPostTask(this, postContent);
			}
			break;
			
		case R.id.faceToggleIcon:
			// If the face panel is showing, it is hidden and the keyboard comes back. Otherwise
			// the keyboard is hidden first, so the two never show together, and the panel appears.
			if (this.faceView.isShown()) {
				this.faceView.setVisibility(View.GONE);
				faceToggleIcon
						.setImageResource(R.drawable.chatting_setmode_keyboard_btn_normal);
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.showSoftInput(inputEditText, 0);
			}
			else {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
				this.faceView.setVisibility(View.VISIBLE);
				faceToggleIcon
						.setImageResource(R.drawable.chatting_setmode_face_btn_normal);
			}
			break;
		case R.id.photoButton:
			 Bundle bundle  =new Bundle();
			 // The photos string from the detail bean is passed to ReviewPhotoActivity unchanged.
			 bundle.putString("activitiesphoto", reviewInfo.getPhotos());
			 AppUtils.startActivity(this, ReviewPhotoActivity.class, bundle);
			break;
		case R.id.activityLayout:
			Bundle bundle1 = new Bundle();
			// activityId is set by showReviewInfo, so it is null until the detail has loaded.
			bundle1.putString("activitiesID", activityId);
			AppUtils.startActivity(this,ActivityTrackActivity.class, bundle1);
			break;
		}
	}
String activityId;
	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is hidden on every resume, including after returning from another screen.
		titleView.hideKeyboard(false);
	}

}
