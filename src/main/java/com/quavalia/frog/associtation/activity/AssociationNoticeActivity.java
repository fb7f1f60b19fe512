/*
 * Lists an association's notices in a pull-to-refresh list. The association id and the admin flag
 * arrive as extras. initListeners sets up the adapter over noticeList and covers the list with a
 * loading view. Every load goes through NoticeListLoadTask, which works with this activity's
 * fields such as pageIndex. Pull-down and a returned request 100 reset pageIndex to 1 before
 * loading, while pull-up loads without resetting it.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.adapter.NoticeAdapter;
import com.quavalia.frog.associtation.bean.AssociationNotice;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/*
 * 协会公告
 */
public class AssociationNoticeActivity extends BaseActivity implements OnPullRefreshListener {

	private TitleView titleView;
	RelativeLayout rootLayout;
	PullToRefreshListView listView;// 列表
	String associationId;
	NoticeAdapter noticeAdapter;
	ArrayList<AssociationNotice> noticeList;// 公告列表
	View emptyView;
	/**
	 * Starts at 1 in initListeners; in this class only pull-down and request 100 set it back to 1.
	 */
	int pageIndex;// 页数
	int pageCount;// 页数
	private String isAdmin;// 是否是管理员

	@Override
	protected final int getLayoutId() {
		return R.layout.list_screen_layout;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The id is read from the group_id key, which the info screen fills with the
			// association id.
			associationId=extras.getString(getString(R.string.group_id));
			isAdmin=extras.getString(getString(R.string.association_ismanager));
		}
	}

	@Override
	protected final void initListeners() {
		new GroupApi();
		noticeList = new ArrayList<AssociationNotice>();
		pageIndex = 1;
		titleView = (TitleView) findViewById(R.id.top_title);
		titleView.setTitleText(R.string.association_notice);
		listView = (PullToRefreshListView) findViewById(R.id.list_screen_view);
		rootLayout = (RelativeLayout) findViewById(R.id.list_root);
		noticeAdapter = new NoticeAdapter(this, noticeList);
		((ListView) listView.getContentView()).setAdapter(noticeAdapter);
		emptyView = createLoadingView();
		addContentView(emptyView);
	}

	/** 添加内容View */
	final void addContentView(View view) {
		// No position rule is added, so the view fills rootLayout over the list until
		// removeContentView takes it off.
		RelativeLayout.LayoutParams relativeParamsContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout.addView(view, relativeParamsContent);
	}

	/** 移除内容View */
	static void removeContentView(AssociationNoticeActivity activity, View view) {
		activity.rootLayout.removeView(view);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		// isAdmin comes only from the extras, and only "1" adds the title's add button, whose
		// clicks go to OpenAddNoticeClickListener; the info screen always supplies "1" or "0".
		if (isAdmin.equals("1")) {
			titleView.setRightImageButton(R.drawable.nav_btn_add, new OpenAddNoticeClickListener(this));
		}
		listView.setRefreshListener(this);
	}

	@Override
	protected final void loadData() {
		new NoticeListLoadTask(this);
	}

	@Override
	public final void onPullDown() {
		pageIndex = 1;
		new NoticeListLoadTask(this);
	}

	@Override
	public final void onPullUp() {
		// Pull-up keeps the current pageIndex.
		new NoticeListLoadTask(this);
	}

	/** 加载数据 */
	public final void loadNotices() {
		new NoticeListLoadTask(this);
	}

	/** 当Activity返回结果时 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 100 with RESULT_OK reloads starting again from page 1.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			pageIndex = 1;
			new NoticeListLoadTask(this);
		}
	}
}
