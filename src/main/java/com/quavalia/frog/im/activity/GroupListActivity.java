package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.adapter.GroupListAdapter;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

/**
 * Lists the user's groups, with a drop-down menu to create or add a group and an unread count for
 * group notifications.
 */
public class GroupListActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout emptyLayout;
	View headerView;
	View placeholderView;
	View contentView;
	ListView groupListView;
	GroupListAdapter groupAdapter;
	ArrayList<GroupBean> groups;
	LinearLayout menuLayout;
	RelativeLayout emptyTipLayout;
	GroupApi chatManager;
	LinearLayout menuPanel;
	TitleView titleView = null;
	private View emptyView = null;
	private RelativeLayout createGroupLayout;
	private RelativeLayout addGroupLayout;
	private RelativeLayout groupNotifyLayout;
	private TextView notifyCountText;
	ChatDao messageSender;

	// Helpers used by the listener and task classes of this screen.
	static void bindGroups(GroupListActivity activity, ArrayList list) {
		AppUtils.execute(new GroupListSaveTask(activity, list));
	}

	static void refreshGroupList(GroupListActivity activity) {
		new GroupListFetchTask(activity);
	}

	private void loadGroups() {
		new GroupListLoadTask(this, TApplication.threadPool);
	}

	private void loadNotifyCount() {
		new GroupListNoticeCountTask(this, TApplication.threadPool);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_group_list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void handleBroadcast(Context paramContext, Intent paramIntent) {
		// getAction() must be non-null, since equals is called on it. Any change in membership, a
		// group destroy notice or a group info update reloads the whole list.
		if ((paramIntent.getAction().equals("com.quavalia.frog.im.service.leavegroup_succees"))
				|| (paramIntent.getAction().equals("com.quavalia.frog.im.service.deletgroup_succees"))
				|| (paramIntent.getAction().equals("com.quavalia.frog.im.service.creategroupsuccess"))
				|| (paramIntent.getAction().equals("com.quavalia.frog.im.service.addgroup_succees"))) {
			loadGroups();
		} else if (paramIntent.getAction().equals("com.quavalia.frog.im.service.destroy_group_notice")) {
			loadGroups();
		} else if (paramIntent.getAction().equals("com.quavalia.frog.im.service.getnewgroup_notify")) {
			loadNotifyCount();
		} else if (paramIntent.getAction().equals("com.quavalia.frog.im.service.group_info_update")) {
			loadGroups();
		}
		super.handleBroadcast(paramContext, paramIntent);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final void initViews() {
		this.messageSender = new ChatDao();
		this.emptyView = new ListItemViewFactory().createItemView(getApplicationContext(), R.drawable.drawable_item_empty, getString(R.string.group_null_hint_one), "", 0, null);
		this.titleView = ((TitleView) findViewById(R.id.view_title));
		this.groupListView = ((ListView) findViewById(R.id.activity_group_list));
		this.menuPanel = ((LinearLayout) findViewById(R.id.linear_dialog));
		this.emptyLayout = ((RelativeLayout) findViewById(R.id.relative_group_content));
		this.menuLayout = ((LinearLayout) findViewById(R.id.linear_buttons));
		this.createGroupLayout = ((RelativeLayout) findViewById(R.id.relative_creat_group));
		this.addGroupLayout = ((RelativeLayout) findViewById(R.id.relative_search_group));
		this.groupNotifyLayout = ((RelativeLayout) findViewById(R.id.relative_group_notify));
		this.notifyCountText = ((TextView) findViewById(R.id.group_notify_txt_counts));
		this.emptyTipLayout = ((RelativeLayout) findViewById(R.id.relative_group_list));
		// The empty view always sits in emptyTipLayout; code outside this class controls whether
		// it shows.
		this.emptyTipLayout.addView(this.emptyView);
		this.chatManager = new GroupApi();
		this.groups = new ArrayList<GroupBean>();
		this.groupAdapter = new GroupListAdapter(this, this.groups);
		this.groupListView.setAdapter(this.groupAdapter);
		this.titleView.setTitleText(R.string.chat_group_title);
		this.headerView = createLoadingView();
		// The loading view covers the content until the list task finishes.
		addViewBelow(this.emptyLayout, this.headerView, -1);
		// The badge count loads in initView, while the list loads in loadData.
		loadNotifyCount();
	}

	@Override
	protected final void initListeners() {
		this.titleView.showBackButton();
		this.titleView.setRightImageButton(R.drawable.title_menu_icon, new GroupListToggleListener(this));
		this.groupListView.setOnItemClickListener(new GroupListItemClickListener(this));
		this.menuPanel.setOnClickListener(new GroupListRefreshListener(this));
		this.createGroupLayout.setOnClickListener(this);
		this.addGroupLayout.setOnClickListener(this);
		this.groupNotifyLayout.setOnClickListener(this);
	}

	/**
	 * Shows the count badge only when the count is positive; zero or a negative count hides it.
	 */
	final void updateBadge(int paramInt) {
		if (paramInt > 0) {
			this.notifyCountText.setText(new StringBuilder(String.valueOf(paramInt)).toString());
			this.notifyCountText.setVisibility(0);
			return;
		}
		this.notifyCountText.setVisibility(8);
	}

	@Override
	protected final void loadData() {
		loadGroups();
	}

	/**
	 * Does nothing unless the menu is open. The mask is also made non-focusable and non-clickable
	 * so it stops catching taps once hidden.
	 */
	public final void hideMenu() {
		if (this.menuLayout.getVisibility() == 0) {
			this.menuLayout.setVisibility(8);
			Animation localAnimation = AnimationUtils.loadAnimation(this, R.anim.group_list_expand);
			this.menuPanel.setAnimation(localAnimation);
			// fillAfter keeps the animation's end state on the mask after it finishes.
			localAnimation.setFillAfter(true);
			this.menuPanel.setVisibility(8);
			this.titleView.setRightImageResource(R.drawable.title_menu_icon);
			this.menuPanel.setFocusable(false);
			this.menuPanel.setClickable(false);
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.relative_creat_group:
			if ((this.groups.size() > 0) && (TApplication.dataManager != null))
				Logger.log("size(=>" + this.groups.size() + " and " + TApplication.dataManager.getCount() + " Creat_count() =>" + this.groups.get(0).getMemberCount());
			// Creating is always allowed with no groups. Otherwise it is allowed only while the
			// user's created count is greater than the first group's create count. For example, 3
			// against 2 allows creating; 2 against 2 shows a toast.
			if (this.groups.size() == 0)
				AppUtils.startActivity(this, CreateGroupActivity.class);
			else if ((TApplication.dataManager != null) && (this.groups.size() > 0) && (TApplication.dataManager.getCount() > this.groups.get(0).getMemberCount()))
				AppUtils.startActivity(this, CreateGroupActivity.class);
			else
				AppHelper.showToast(this, getString(R.string.toast_not_allow_create_group));
			hideMenu();
			return;
		case R.id.relative_search_group:
			Bundle localBundle = new Bundle();
			localBundle.putBoolean(getString(R.string.intent_key_isgroup), true);
			AppUtils.startActivity(this, ContactAddActivity.class, localBundle);
			hideMenu();
			return;
		case R.id.relative_group_notify:
			// Clears the badge at once, clears stored notifications in the background, then
			// broadcasts so other badge listeners reload their count before the notification
			// screen opens.
			updateBadge(0);
			AppUtils.execute(new ClearGroupNoticeReadRunnable(this));
			Intent localIntent = new Intent();
			localIntent.setAction("com.quavalia.frog.im.service.getnewgroup_notify");
			sendBroadcast(localIntent);
			AppUtils.startActivity(this, GroupNotifyActivity.class);
		}
	}
}
