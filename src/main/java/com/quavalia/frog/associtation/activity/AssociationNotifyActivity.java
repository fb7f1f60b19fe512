/*
 * Shows the stored association notifications and lets the user clear them. initListeners builds
 * the empty-state item, creates the DAO and the adapter over notifyList, and starts
 * NotifyListLoadTask on TApplication.threadPool right away, so loadData has nothing to do. The
 * title's clear button goes to NotifyMenuClickListener. clearNotifications hands its work to
 * AppUtils.execute.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.adapter.AssociationNoticeAdapter;
import com.quavalia.frog.associtation.bean.EncryptedPrefs;
import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

/**
 * 协会通知列表
 * 
 */
public class AssociationNotifyActivity extends BaseActivity {

	private TitleView titleView;// 页面标题
	LinearLayout containerLayout;
	ListView listView;
	View emptyView;// 空信息
	AssociationNoticeAdapter notifyAdapter;
	ArrayList<EncryptedPrefs> notifyList;
	AssociationNoticeDao notifyManager;

	/** 后台清除通知 */
	static void clearNotifications(AssociationNotifyActivity activity) {
		// NotifyClearRunnable clears the notifications on a background thread.
		AppUtils.execute(new NotifyClearRunnable(activity));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.chat_home;
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initListeners() {
		ListItemViewFactory viewFactory = new ListItemViewFactory();
		// The empty-state item uses the empty_notify drawable with the contact_new_friend title
		// and empty text.
		emptyView = viewFactory.createItemView(getApplicationContext(), R.drawable.empty_notify, this.getString(R.string.contact_new_friend), this.getString(R.string.contact_new_friend_empty), 0, null);
		notifyList = new ArrayList<EncryptedPrefs>();
		notifyManager = new AssociationNoticeDao();
		containerLayout = (LinearLayout) findViewById(R.id.home_container);
		titleView = (TitleView) findViewById(R.id.top_title);
		listView = (ListView) findViewById(R.id.im_chat_list);
		titleView.setTitleText(R.string.frog_notification);
		notifyAdapter = new AssociationNoticeAdapter(this,notifyList);
		listView.setAdapter(notifyAdapter);
		// Loading starts here, after the adapter is attached, rather than in loadData.
		new NotifyListLoadTask(this, TApplication.threadPool);// 加载通知列表
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButton(this.getString(R.string.frog_clear), new NotifyMenuClickListener(this));
	}

	@Override
	protected final void loadData() {

	}
}
