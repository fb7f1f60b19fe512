/*
 * Shows a group's albums from albums in a list through OrderAdapter. The title bar has a close
 * button, and item taps go to SelectGroupAlbumItemClickListener. initViews reads the group id, and
 * initListeners creates the GroupApi helper and the adapter before SelectGroupAlbumLoadTask. The
 * task can therefore reach groupId, helper, adapter and albums through this activity.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.OrderAdapter;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class SelectGroupAlbumActivity extends BaseActivity {

	private TitleView titleView;
	private ListView listView;

	OrderAdapter adapter;
	ArrayList<GroupAlbumBean> albums = new ArrayList<GroupAlbumBean>();
	GroupApi helper;
	/**
	 * Null when the activity starts without extras.
	 */
	String groupId;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_workrule_manage;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			groupId = extras.getString(getString(R.string.extra_album_group_id));
		}
	}

	@Override
	protected final void initListeners() {
		helper = new GroupApi();

		titleView = (TitleView) findViewById(R.id.title_bar);
		listView = (ListView) findViewById(R.id.workrule_listView);
		adapter = new OrderAdapter(this, albums);
		listView.setAdapter(adapter);
		titleView.setTitleText(R.string.ch_group_album);
		// Created only after helper and adapter are set.
		SelectGroupAlbumLoadTask selectGroupAlbumLoadTask = new SelectGroupAlbumLoadTask(
				this);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.ch_close,
				new SelectGroupAlbumCloseListener(this));
		listView.setOnItemClickListener(new SelectGroupAlbumItemClickListener(
				this));

	}

	@Override
	protected final void loadData() {

	}

}
