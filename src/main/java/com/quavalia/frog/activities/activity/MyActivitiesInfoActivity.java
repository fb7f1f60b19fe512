/*
 * Detail screen for one activity, received as the serialized "activitiesBean" extra, with two
 * stacked tab views: an ActivityDetailView showing the map and checkpoints, and a ChatView for
 * live messages. addTabViews builds both views together, and tab switches only toggle their
 * visibility while replacing the title's right button. Broadcasts feed the views live updates:
 * sign-ins highlight checkpoint markers, new track points extend the route, and live messages from
 * other users are appended to the chat. onActivityResult handles a checkpoint scan and a
 * camera-then-preview flow that ends in a SaveActivityInfoTask, and the map follows the activity's
 * resume, pause and destroy.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.activities.chatroom.ActivityDetailView;
import com.quavalia.frog.activities.chatroom.ChatView;
import com.quavalia.frog.im.activity.ImagePreviewActivity;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.io.File;

public class MyActivitiesInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Set only in initViews from the extras; initListeners and handleBroadcast dereference it, so
	 * the launching intent must supply it.
	 */
	ActivitiesBean activitiesBean;

	ActivityDetailView trackView;

	ChatView signedUpView;

	private RadioGroup tabGroup;

	private ImageView firstTabIcon;

	private ImageView secondTabIcon;

	private TitleView titleView;

	private RelativeLayout contentContainer;

	/**
	 * Chosen when the camera returns and kept in this field so that the later preview result can
	 * look for the same file in TApplication.imageDir.
	 */
	private String imageFileName = "";

	@Override
	protected final int getLayoutId() {
		return R.layout.layout_myactivities_info_activity;
	}

	/*
	 * 接受广播通知。
	 */
	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.quavalia.frog.userSignUp")) {
			// 处理签到广播
			if (null != trackView) {
				String activitiesId = intent.getStringExtra("activitiesId");
				String userId = intent.getStringExtra("userId");
				String checkPointId = intent.getStringExtra("checkPointId");
				// A sign-in highlights the marker only when both userId and activitiesId match the
				// logged-in user and this screen's activity; equals is called on the extras, so
				// they must be present.
				if (userId.equals(TApplication.dataManager.getId())
						&& activitiesId.equals(activitiesBean.getId())) {
					trackView.highlightMarker(checkPointId);
				}
			}
		} else if (intent.getAction().equals("com.quavalia.frog.addtrack")) {
			TrackBean trackbean = (TrackBean) intent.getSerializableExtra("trackbean");
			if (null != trackView) {
				trackView.addRoutePoint(trackbean);
			}
		} else if (intent.getAction().equals("com.quavalia.frog.im.service.Imservice.recevie_live_message")) {
			// Messages for other activities are dropped, as are those whose user number equals the
			// logged-in user's.
			ActivityExtraBean chatBean = (ActivityExtraBean) intent.getSerializableExtra("chatbean");
			if (activitiesBean.getId().equals(chatBean.getActivityId())
					&& !chatBean.getUserNo().equals(TApplication.dataManager.getUserNo())) {
				if (null != signedUpView) {
					signedUpView.addMessage(chatBean);
				}
			}
		}
		// The base class receives every broadcast after this screen's own handling.
		super.handleBroadcast(context, intent);
	}

	@Override
	protected final void initViews() {
		Bundle bundleExtra = getIntent().getExtras();
		if (bundleExtra != null) {
			this.activitiesBean = ((ActivitiesBean) bundleExtra.getSerializable("activitiesBean"));
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.titleView);
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		firstTabIcon = (ImageView) findViewById(R.id.firstTabIcon);
		secondTabIcon = (ImageView) findViewById(R.id.secondTabIcon);
		contentContainer = (RelativeLayout) findViewById(R.id.contentContainer);
		// addTabViews has to come before showFirstTab so that both views already exist when their
		// visibility is set.
		addTabViews();
		titleView.setTitle(activitiesBean.getName());
		showFirstTab();
		tabGroup.check(R.id.firstTab);
	}

	private void addTabViews() {
		// Clearing first means the container holds exactly these two views, even when this method
		// is called again from a tab switch.
		contentContainer.removeAllViews();
		trackView = new ActivityDetailView(this, activitiesBean);
		signedUpView = new ChatView(this, activitiesBean);
		// FILL_PARENT equals MATCH_PARENT, so the two views overlap and fill the container, and
		// visibility alone decides which one shows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		contentContainer.addView(trackView, params);
		contentContainer.addView(signedUpView, params);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		tabGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		case R.id.firstTab:
			showFirstTab();
			break;
		case R.id.secondTab:
			secondTabIcon.setVisibility(View.VISIBLE);
			firstTabIcon.setVisibility(View.INVISIBLE);
			// Both views exist after initListeners; the else branch rebuilds them, which replaces
			// both with fresh instances.
			if ((null != trackView) && (null != signedUpView)) {
				trackView.setVisibility(View.GONE);
				signedUpView.setVisibility(View.VISIBLE);
			} else {
				addTabViews();
				trackView.setVisibility(View.GONE);
				signedUpView.setVisibility(View.VISIBLE);
			}
			// The right title button is replaced on every switch, so this icon and
			// ActivityInfoClickListener belong to the chat tab only.
			titleView.setRightImageButton(R.drawable.fx_icon_chat_gray, new ActivityInfoClickListener(this));
			break;
		default:
			break;
		}
	}

	private void showFirstTab() {
		firstTabIcon.setVisibility(View.VISIBLE);
		secondTabIcon.setVisibility(View.INVISIBLE);
		if ((null != trackView) && (null != signedUpView)) {
			signedUpView.setVisibility(View.GONE);
			trackView.setVisibility(View.VISIBLE);
		} else {
			addTabViews();
			signedUpView.setVisibility(View.GONE);
			trackView.setVisibility(View.VISIBLE);
		}
		// On the first tab the right button shows the GPS icon and uses
		// ActivityInfoRetryClickListener, replacing the chat tab's button.
		titleView.setRightImageButton(R.drawable.icon_fx_gps, new ActivityInfoRetryClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

	@Override
	protected void onResume() {
		// The map is resumed, paused and destroyed in step with the activity; the null checks
		// cover lifecycle calls that arrive before the views are built.
		if (null != trackView) {
			trackView.resumeMap();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (null != trackView) {
			trackView.pauseMap();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (null != trackView) {
			trackView.destroyMap();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 接受签到扫描结果
		if ((143 == requestCode) && (resultCode == Activity.RESULT_OK)) {
			// A scan result with the prefix "signpoint:" signs in at the checkpoint whose id
			// follows it; substring starts at index 10, the prefix length, so "signpoint:42" gives
			// checkPointId "42". Any other scan text shows the nonsign error toast.
			if (null != trackView) {
				String scanmessage = data.getStringExtra("scanmessage");
				if (scanmessage.startsWith("signpoint:")) {
					String checkPointId = scanmessage.substring(10, scanmessage.length());
					trackView.signUp(checkPointId);
				} else {
					AppHelper.showToast(MyActivitiesInfoActivity.this, getString(R.string.nonsign_err));
				}
			}
			// 从相机界面返回。
		} else if ((1 == requestCode) && (-1 == resultCode)) {
			Bundle extras = new Bundle();
			// The name comes from the current time in milliseconds, for example 1234567 gives
			// "1234567.jpg". It is stored in the field so that the result with request code 6
			// checks the same file.
			imageFileName = System.currentTimeMillis() + ".jpg";
			extras.putString(getString(R.string.image_preview_path), TApplication.tempCameraPath);
			extras.putString(getString(R.string.image_preview_filename), imageFileName);
			extras.putBoolean(getString(R.string.image_preview_isheadphoto), false);
			// The camera photo at TApplication.tempCameraPath is passed to ImagePreviewActivity
			// with this file name and the head-photo flag set to false; its result comes back with
			// request code 6.
			AppUtils.startActivityForResult(this, ImagePreviewActivity.class, extras, 6);
			// 从图片预览返回
		} else if (6 == requestCode && -1 == resultCode) {
			if (data != null) {
				String text = data.getExtras().getString(getString(R.string.processPhotoURIPath));
				data.getExtras().getString(getString(R.string.processLocalURIpath));
				// Saving goes ahead only when a file named imageFileName exists in
				// TApplication.imageDir, and the processPhotoURIPath string from the result is
				// passed to SaveActivityInfoTask.
				File mFile = new File(TApplication.imageDir + imageFileName);
				if (mFile.exists()) {
					new SaveActivityInfoTask(this, text);
				} else {
					AppHelper.showToast(MyActivitiesInfoActivity.this, getString(R.string.get_image_ans_err));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
