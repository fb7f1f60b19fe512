/*
 * Shows the NoticeBean entries passed in through the "newfriendlist" extra, using MemberAdapter,
 * under the new-friends title. Item taps go to SearchFriendItemClickListener. addFriend and
 * openChat hand a friend id to SearchMemberRunnable through AppUtils.execute.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.MemberAdapter;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class SearchFriendActivity extends BaseActivity {

	private TitleView titleView;
	private ListView listView;
	private MemberAdapter adapter;
	/**
	 * Starts as an empty list and is replaced by the serialized list whenever extras exist.
	 */
	ArrayList<NoticeBean> newFriends;
	ArrayList<String> stringList = new ArrayList<String>();
	private Bundle extras;

	/**
	 * Wraps the id in a SearchMemberRunnable for AppUtils.execute. openChat reaches the runnable
	 * only through this method.
	 */
	static void addFriend(SearchFriendActivity activity, String friendJid) {
		AppUtils.execute(new SearchMemberRunnable(activity, friendJid));
	}

	/** A friend found by the search: his profile, from where the chat opens. */
	final void openChat(String userNo) {
		addFriend(this, userNo);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_search_friend;
	}

	@Override
	protected final void initViews() {
		newFriends = new ArrayList<NoticeBean>();
		extras = getIntent().getExtras();
		if (extras != null) {
			newFriends = (ArrayList<NoticeBean>) extras
					.getSerializable("newfriendlist");
		}

	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		listView = (ListView) findViewById(R.id.searchfriend_listview);
		titleView.setTitle(getString(R.string.ch_new_friends));
		SearchFriendLoadTask listTask = new SearchFriendLoadTask(this);
		// The adapter is built from newFriends, so initViews has to run before this. initData in
		// turn uses the titleView and listView found here.
		adapter = new MemberAdapter(this, newFriends);
		listView.setAdapter(adapter);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		listView.setOnItemClickListener(new SearchFriendItemClickListener(this));
	}

	@Override
	protected final void loadData() {

	}

}
