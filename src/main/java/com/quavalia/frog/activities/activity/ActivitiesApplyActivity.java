/*
 * Runs the sign-up screen for one activity. It reads the activity passed in the intent, shows its
 * title and start time, and keeps the people to register in the static list activities. That list
 * starts with the logged-in user already marked selected. Other screens add to or edit the list
 * and come back through onActivityResult, after which the adapter is refreshed. The list is static
 * so the renewal screen can read it and write edits back into its entries. initListeners needs
 * initViews to have run first because it reads activityInfo, and initData needs the views that
 * initListeners finds.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ContactListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.chatroom.ImageButtonPanel;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomDialog;

import java.util.ArrayList;

/** 活动报名 */
public class ActivitiesApplyActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;// 标题
	private TextView titleText;// 活动标题
	private TextView timeText;// 活动时间
	private TextView registerText;
	private TextView selectUserText;// 选择用户
	private Button applyButton;// 立即预约
	/**
	 * Shared with other screens and rebuilt on each initListeners call, so any earlier contents
	 * are dropped when this screen opens again.
	 */
	public static ArrayList<UserBean> activities = null;
	/**
	 * Mode values for the registration form; STATUS_PENDING is sent when opening it to add a new
	 * person.
	 */
	public static String STATUS_PENDING = "0";
	public static String STATUS_APPROVED = "1";
	private ListView listView;// 联系人列表
	private ContactListAdapter applyAdapter;// 联系人列表适配器
	ActivitiesBean activityInfo;// 活动内容实体类
	ActivityApi activityApi;// 活动接口API
	/**
	 * Stays -1 until a row is picked, and is -1 again when the screen is recreated. A 101 result
	 * replaces the person at this index, or appends them when it holds no valid index.
	 */
	int selectedIndex = -1;// 选中的位置

	/**
	 * Package-level static entry point that creates an ApplyOrderTask for this screen.
	 */
	static void startApply(ActivitiesApplyActivity activity) {
		new ApplyOrderTask(activity);
	}

	/**
	 * Creates an ApplyResultTask with the order returned for this screen.
	 */
	static void handleApplyResult(ActivitiesApplyActivity activity, OrderBean result) {
		new ApplyResultTask(activity, result);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_activities_apply;
	}

	@Override
	protected void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Stays null when the intent carries no extras.
			activityInfo = (ActivitiesBean) extras.getSerializable(getString(R.string.key_name));
		}
	}

	@Override
	protected void initListeners() {
		new AccountApi();
		activityApi = null;
		activityApi = new ActivityApi();
		activities = null;
		activities = new ArrayList<UserBean>();

		titleView = (TitleView) findViewById(R.id.title_layout);
		titleView.setTitleText(R.string.back);
		titleText = (TextView) findViewById(R.id.activities_title_text);
		timeText = (TextView) findViewById(R.id.activities_time_text);
		selectUserText = (TextView) findViewById(R.id.add_register_text);
		registerText = (TextView) findViewById(R.id.register_text);

		listView = (ListView) findViewById(R.id.register_user_list);
		applyButton = (Button) findViewById(R.id.apply_button);

		titleText.setText(activityInfo.getTitle());

		// 将时间戳转换为时间
		timeText.setText(DateUtils.formatTime(Long.valueOf(activityInfo.getStartTime()), "yyyy-MM-dd HH:mm"));
		// The logged-in user goes in first and is marked selected, so the list starts with one
		// entry.
		TApplication.dataManager.setSelect(true);
		activities.add(TApplication.dataManager);
		applyAdapter = new ContactListAdapter(this, activities);
		listView.setAdapter(applyAdapter);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		registerText.setOnClickListener(this);
		selectUserText.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		listView.setOnItemClickListener(new ActivitiesApplyItemClickListener(this));
	}

	@Override
	protected void loadData() {

	}

	/** 当选择完联系人返回后该活动需要更新联系人数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns a list chosen from existing people, and all of them are appended as
		// they come, with no check against people already listed.
		if (requestCode == 1 && Activity.RESULT_OK == resultCode && data != null) {
			Bundle item = data.getExtras();
			ArrayList<UserBean> activitiesItems = (ArrayList<UserBean>) item
					.getSerializable(getString(R.string.key_object));
			activities.addAll(activitiesItems);
			applyAdapter.notifyDataSetChanged();
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			// Requests 3 and 6 forward the child's result data to the caller and close this
			// screen.
			setResult(Activity.RESULT_OK, data);
			finish();
		} else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK, data);
			finish();
		} else if (requestCode == 101 && Activity.RESULT_OK == resultCode && data != null) {
			Bundle item = data.getExtras();
			UserBean activitiesItem = (UserBean) item.getSerializable(getString(R.string.intent_user));
			// Example: with three people and selectedIndex 1, the second entry is replaced and the
			// size stays 3; with selectedIndex -1 the person is appended and the size becomes 4.
			if (selectedIndex >= 0 && selectedIndex < activities.size()) {
				activities.remove(selectedIndex);
				activities.add(selectedIndex, activitiesItem);
			} else {
				activities.add(activitiesItem);
			}
			applyAdapter.notifyDataSetChanged();
		} else if (requestCode == 102 && Activity.RESULT_OK == resultCode && data != null) {
			Bundle item = data.getExtras();
			UserBean activitiesItem = (UserBean) item.getSerializable(getString(R.string.intent_user));
			// Request 102 comes from the new-person form opened by register_text, and its person
			// is always appended.
			activities.add(activitiesItem);
			applyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		// Request code 1 ties the chosen people back to the first branch of onActivityResult.
		case R.id.add_register_text:
			// 选择已经存在的用户...
			AppUtils.startActivityForResult(this, SelectRegistrationUserActivity.class,
					1);
			break;
		case R.id.register_text:
			bundle = new Bundle();
			// The form opens in pending mode, and its result returns under request 102.
			bundle.putString(getString(R.string.intent_mode), STATUS_PENDING);
			AppUtils.startActivityForResult(this, RegistrationUserInfoActivity.class, bundle,
					102);
			break;
		case R.id.apply_button:
			// Signing up needs a logged-in user; otherwise the login screen opens with request 11.
			if (TApplication.dataManager.isLogin()) {
				final CustomDialog dialog = new CustomDialog(this);
				ImageButtonPanel cancelPanel = new ImageButtonPanel(this);
				// The confirmation panel shows the activity's getMineCodeExtra text. Its image
				// closes the dialog, and its button goes through ApplyConfirmClickListener, which
				// gets the same dialog.
				cancelPanel.setText(activityInfo.getMineCodeExtra());
				cancelPanel.setImageClickListener(new DialogDismissListener(this,
						dialog));
				cancelPanel.setButtonClickListener(new ApplyConfirmClickListener(this,
						dialog));
				dialog.setDialogContent(cancelPanel, false);
				dialog.show();
			} else {
				AppUtils.startActivityForResult(this, LoginActivity.class, 11);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes rows on return, because other screens can edit the static list in place, as
		// the renewal screen does after a 101 result.
		applyAdapter.notifyDataSetChanged();
	}
}
