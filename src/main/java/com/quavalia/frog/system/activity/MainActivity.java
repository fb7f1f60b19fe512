/*
 * Home shell with a four-tab RadioGroup. onCheckedChanged swaps a single content view into
 * contentContainer and nulls the references to the other tab views, so only the visible tab's view
 * is kept. Broadcasts, resumes and results from child screens trigger badge updates and background
 * tasks on TApplication.threadPool, and each refresh call first checks that the target view is
 * still held. The third and fourth tabs need a login. Without one, LoginActivity is started with
 * request 11, and onActivityResult then either opens the tapped tab or restores the previous one.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.chatroom.ActivitiesListView;
import com.quavalia.frog.activities.chatroom.TabContainerView;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.view.FriendsView;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.FinishListener;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.HomeMenuView;
import com.quavalia.frog.system.view.MineView;
import com.quavalia.frog.system.view.UpdateDialogView;
import com.quavalia.frog.system.widget.CustomDialog;

import java.io.File;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, FinishListener {
	private VersionBean userInfo;
	private LinearLayout contentContainer;
	private RadioGroup tabGroup;
	private RadioButton defaultTab;
	//消息数量
	private TextView messageCountView;
	private ImageView messageDot;
	// 新的朋友提示图片
	private ImageView newFriendTip;
	/**
	 * Dot on the second tab; its visibility follows tabsEnabled in updateTabBadge.
	 */
	private ImageView circleTip;

	int pendingTabId;

	private TabContainerView homeFragment;
	private HomeMenuView walkFragment;
	private MineView messageFragment;
	private FriendsView friendsFragment;

	int lastTabId;
	ChatDao chatManager;
	/**
	 * Tab the user last tapped, set even when a login was required and the tab was not yet shown.
	 */
	private int selectedTabId;
	/**
	 * Tab whose view is actually displayed; it is used to restore the radio selection when login
	 * is cancelled.
	 */
	private int currentTabId;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
	 * the first press always count as a fresh one.
	 */
	private long lastBackPress = 0;

	/**
	 * Reset to 0 on each resume; while it is 0, updateTabBadge hides circleTip.
	 */
	int tabsEnabled = 0;

	private void showContent(View view) {
		contentContainer.removeAllViews();
		// -1 is MATCH_PARENT, so the tab view fills the container in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		contentContainer.addView(view, params);
	}

	static void startRefreshTask(MainActivity activity) {
		new MainRefreshTask(activity, TApplication.threadPool);
	}

	static void startReloadTask(MainActivity activity) {
		new MainReloadTask(activity, TApplication.threadPool);
	}

	/**
	 * 轨迹相关信息
	 */
	private void loadWalkMessage() {
		new MainSnsTypeOneTask(this, TApplication.threadPool);
	}

	/**
	 * 运动圈相关信息
	 */
	private void loadCircleMessage() {
		new MainSnsTypeZeroTask(this, TApplication.threadPool);
	}

	/**
	 * 协会相关信息
	 */
	private void loadAssociationMessage() {
		new MainNotifyCountTask(this, TApplication.threadPool);
	}

	private void loadFriendsMessage() {
		new MainImListTask(this, TApplication.threadPool);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main;
	}

	public final void setNewTipCount(int count) {
		// A count of 0 hides the new-friend dot; any other value, negatives included, shows it.
		if (count == 0) {
			newFriendTip.setVisibility(View.GONE);
		} else {
			newFriendTip.setVisibility(View.VISIBLE);
		}
		if (messageFragment != null) {
			messageFragment.updateBadge(count);
		}
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		// All handling, including the call to super.handleBroadcast, is skipped when no user is
		// logged in.
		if (TApplication.dataManager.isLogin()) {
			if (intent.getAction().equals("com.quavalia.frog.messagetab.newmessagetips")) {
				updateMessageCount(intent.getIntExtra(getString(R.string.new_message_tips), 0));
			} else if (intent.getAction().equals(
					"com.quavalia.frog.im.service.IMService.updatemessageui")
					|| intent.getAction().equals("com.quavalia.frog.im.service.IMService.deletenotice")) {/*删除通知后更新*/
				// With the friends tab showing, its view refreshes itself; otherwise only the
				// unread count is reloaded.
				if (friendsFragment != null) {
					friendsFragment.refreshMessages();
				} else {
					loadFriendsMessage();
				}
			} else if (intent.getAction().equals("com.quavalia.frog.im.getnewfriend")) {/*加入新朋友*/
				loadFriendsMessage();
				if (friendsFragment != null) {
					friendsFragment.refreshFriends();
				}
			} else if (intent.getAction().equals("com.quavalia.frog.im.service.Imservice.recevie_live_message")) {/*直播聊天*/
				if (homeFragment != null) {
					ActivityExtraBean bean = (ActivityExtraBean) intent.getSerializableExtra("chatbean");
					homeFragment.setSecondPageData(bean);
				}
			} else if (intent.getAction().equals("com.quavalia.frog.im.service.getnewgroup_notify")) {
				loadFriendsMessage();
				if (friendsFragment != null) {
					friendsFragment.refreshGroups();
				}
			} else if (intent.getAction().equals("com.quavalia.frog.im.service.number_update")) {
				int number = intent.getIntExtra(context.getString(R.string.activity_number), 0);
				if (homeFragment != null) {
					homeFragment.setFirstPageIndex(number);
				}
			} else if (intent.getAction().equals("com.quavalia.frog.im.service.association_notify_message")) {
				loadAssociationMessage();
			}else if(intent.getAction().equals("com.quavalia.frog.im.service.association_notify_agree")){
				new MainContactsTask(this);
			} else if (intent.getAction().equals("com.quavalia.frog.im.service.walk_correlation_message")) {
				loadWalkMessage();
			} else if (intent.getAction().equals("com.quavalia.frog.im.service.circle_correlation_message")) {/*圈子相关*/
				loadCircleMessage();
			}
			super.handleBroadcast(context, intent);
		}
	}

	@Override
	protected final void initViews() {
		userInfo = (VersionBean)getIntent().getSerializableExtra("version");

		TApplication.sessionToken = TApplication.dataManager.getSessionToken();
	}

	public final void updateMessageCount(int number) {
		// Positive counts are shown as text with a cap: 42 shows "42", 150 shows "99+". -1 shows
		// only the dot. 0 and other negatives hide both, the count view as INVISIBLE so it keeps
		// its space.
		if (0 < number) {
			messageDot.setVisibility(View.GONE);
			messageCountView.setVisibility(View.VISIBLE);
			if (99 < number) {
				messageCountView.setText("99+");
			} else {
				messageCountView.setText(number + "");
			}
		} else if (-1 == number) {
			messageDot.setVisibility(View.VISIBLE);
			messageCountView.setVisibility(View.GONE);
		} else {
			messageDot.setVisibility(View.GONE);
			messageCountView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置未读数
	 */
	public final void updateTabBadge(int count, String type) {
		if(tabsEnabled == 0) {
			circleTip.setVisibility(View.GONE);
		}
		else {
			circleTip.setVisibility(View.VISIBLE);
		}
		// The count is dropped when the second tab's view is not held. Type "1" feeds the walk bar
		// count; any other type feeds the circle count.
		if (walkFragment != null) {
			if ("1".equals(type)) {
				walkFragment.setWalkBarCount(count);
			} else {
				walkFragment.setCircleCount(count);
			}
		}
	}

	@Override
	protected final void initListeners() {
		chatManager = new ChatDao();
		contentContainer = (LinearLayout) findViewById(R.id.main_content_view);
		tabGroup = (RadioGroup) findViewById(R.id.main_dock_menu);
		defaultTab = (RadioButton) findViewById(R.id.tab_first);
		messageCountView = (TextView) findViewById(R.id.main_message_count);
		messageDot = (ImageView) findViewById(R.id.main_messages_dot);
		newFriendTip = (ImageView) findViewById(R.id.main_friend_dot);
		circleTip = (ImageView) findViewById(R.id.main_walk_dot);

		// 设置初始界面
		if (null == homeFragment) {
			homeFragment = new TabContainerView(this);
		}
		showContent(homeFragment);
		// The checked-change listener is only attached in initData, so this check does not itself
		// route through onCheckedChanged.
		defaultTab.setChecked(true);
		selectedTabId = R.id.tab_first;
		currentTabId = R.id.tab_first;

		// userInfo comes from the "version" extra, and isNew is called on it directly.
		if (userInfo.isNew()) {// 有新版提示
			CustomDialog dialog = new CustomDialog(this);
			UpdateDialogView view = new UpdateDialogView(this, userInfo, dialog);
			dialog.setDialogContent(view, false);
			dialog.show();
		}
	}

	@Override
	protected final void initData() {
		tabGroup.setOnCheckedChangeListener(this);
		if (null == messageFragment) {
			messageFragment = new MineView(this);
		}
		messageFragment.setListener(this);
	}

	@Override
	protected final void loadData() {

	}

	@Override
	public final void onFinish() {
		Logger.log("主界面登出。。。。。。。。。。。。。。。");
		updateMessageCount(0);

		// Checking the first tab fires onCheckedChanged, which shows the home view. The walk and
		// mine view references are then dropped, so they are rebuilt on their next selection.
		defaultTab.setChecked(true);

		walkFragment = null;
		messageFragment = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 11 is the login launched from the third or fourth tab. The home page is switched
		// before onCheckedChanged runs, because opening those tabs nulls homeFragment. On any
		// other result code for 11, the radio selection returns to currentTabId, which fires
		// onCheckedChanged again for the tab already shown.
		if (11 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != homeFragment) {
				homeFragment.showSecondPage();
			}

			// Replays the tab the user tapped before logging in, now that isLogin holds.
			onCheckedChanged(tabGroup, selectedTabId);

			loadFriendsMessage();
		} else if (11 == requestCode) {
			((RadioButton) findViewById(currentTabId)).setChecked(true);
		} else if (13 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != homeFragment) {
				homeFragment.refreshTitle();
				homeFragment.refreshFirstPage();
			}
		} else if (14 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != homeFragment && null != data && null != data.getExtras()) {
				// getIntExtra yields -1 when the result carries extras but no position.
				homeFragment.setFirstPageStatus(data.getIntExtra(ActivitiesListView.positionKey, -1));
			} else if (null != homeFragment) {
				homeFragment.showFirstPage();
			}
		} else if (1 == requestCode && Activity.RESULT_OK == resultCode) {
			// Requests 1 and 2 both crop into TApplication.tempImagePath at the dimen_68_dip size.
			// Request 1 reads the image from that same path, and request 2 reads it from the
			// returned data URI.
			ImageUtils.cropImage(this, Uri.fromFile(new File(TApplication.tempImagePath)), TApplication.tempImagePath, getResources().getDimensionPixelOffset(R.dimen.dimen_68_dip));
		} else if (2 == requestCode && Activity.RESULT_OK == resultCode) {
			ImageUtils.cropImage(this, data.getData(), TApplication.tempImagePath, getResources().getDimensionPixelOffset(R.dimen.dimen_68_dip));
		} else if (10 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != messageFragment) {
				messageFragment.refreshUserInfo();
			}
		} else if (16 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != homeFragment) {
				homeFragment.refreshSecondPage();
			}
		} else if (17 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != friendsFragment) {
				friendsFragment.refreshFriends();
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean intent = false;
		switch (checkedId) {
		case R.id.tab_first:
			selectedTabId = R.id.tab_first;
			if (null == homeFragment) {
				homeFragment = new TabContainerView(this);
			}
			showContent(homeFragment);
			currentTabId = R.id.tab_first;
			walkFragment = null;
			messageFragment = null;
			friendsFragment = null;
			break;

		case R.id.tab_second:
			selectedTabId = R.id.tab_second;
			if (null == walkFragment) {
				walkFragment = new HomeMenuView(this);
			}

			showContent(walkFragment);
			currentTabId = R.id.tab_second;
			homeFragment = null;
			messageFragment = null;
			friendsFragment = null;

			loadWalkMessage();
			loadCircleMessage();
			break;

		case R.id.tab_third:
			selectedTabId = R.id.tab_third;
			intent = TApplication.dataManager.isLogin();
			if (false == intent) {
				// Without a login, only selectedTabId changes; currentTabId and the content stay
				// as they were until request 11 returns.
				AppUtils.startActivityForResult(MainActivity.this, LoginActivity.class, 11);
			} else {
				if (null == friendsFragment) {
					friendsFragment = new FriendsView(this);
				}
				showContent(friendsFragment);
				currentTabId = R.id.tab_third;
				homeFragment = null;
				walkFragment = null;
				messageFragment = null;
			}
			break;
		case R.id.tab_fourth:
			selectedTabId = R.id.tab_fourth;
			intent = TApplication.dataManager.isLogin();
			if (false == intent) {
				AppUtils.startActivityForResult(MainActivity.this, LoginActivity.class, 11);
			} else {
				if (null == messageFragment) {
					messageFragment = new MineView(this);
				}
				// The mine view's user info is refreshed and its finish listener re-attached on
				// every selection, including when the view already existed.
				messageFragment.refreshUserInfo();
				showContent(messageFragment);
				currentTabId = R.id.tab_fourth;
				homeFragment = null;
				walkFragment = null;
				friendsFragment = null;
				messageFragment.setListener(this);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key events always return true, so the default back handling never runs here.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				// A press at 10000 ms with lastBackPress 0 exceeds the 2000 ms gap, so the toast
				// shows and 10000 is stored. A second press at 11500 (gap 1500) finishes; one at
				// 12500 would toast again. Repeats and key-up events are consumed without action.
				if (System.currentTimeMillis() - lastBackPress > 2000) {
					AppHelper.showToast(this, getString(R.string.toast_71));
					lastBackPress = System.currentTimeMillis();
				} else {/*退出程序*/
					finish();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		// Cleared before the loads, so circleTip starts hidden each time the screen returns.
		tabsEnabled = 0;
		if (TApplication.dataManager.isLogin()) {

			// 获取未读消息
			loadFriendsMessage();

			// 获取协会消息
			loadAssociationMessage();

			if (messageFragment != null) {
				messageFragment.refreshUserInfo();
			}
			if (friendsFragment != null) {
				friendsFragment.refreshMessages();
			}

			// 获取轨迹和运动圈数量
			loadWalkMessage();
			loadCircleMessage();

			new MainContactsTask(this);
		}
		// The loads above are started before super.onResume is called.
		super.onResume();
	}
}
