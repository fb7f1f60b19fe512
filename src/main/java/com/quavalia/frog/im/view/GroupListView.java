/*
 * Group list screen: it inflates a layout with a search box and a pull-to-refresh list, binds
 * GoodsAdapter to the groups list, and covers the list with a loading view. loadData starts
 * GroupListLoadTask, which removes that loading view and fills groups. Tapping a row opens
 * GroupInfoActivity through GroupItemClickListener, and the search box sends its keyword to
 * GroupSearchActivity through the editor listeners. The package-private fields are the state those
 * helper classes read and write.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.GoodsAdapter;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 群组列表
 */
public final class GroupListView extends ActivitiesBaseView implements
		View.OnClickListener {

	/* 绑定的Activity */
	Context context;
	/* 数据管理器 */
	GroupApi dataManager;
	/* 搜索框 */
	EditText searchBox;
	/* 滚动列表 */
	PullToRefreshListView listView;
	/* 数据 */
	ArrayList<GroupBean> groups;
	/* 群组适配器 */
	GoodsAdapter adapter;
	/* 滚动列表的父布局 */
	RelativeLayout parentLayout;
	/* 加载视图 */
	View loadingView;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public GroupListView(final Context context) {
		super(context);
		new MessageHandler(this);
		this.context = context;
		this.dataManager = new GroupApi();
		// Created before the adapter, which is constructed with this list and refreshed after
		// GroupListLoadTask rewrites it.
		this.groups = new ArrayList<GroupBean>();

		// 加载视图
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_group_list, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		this.searchBox = (EditText) view.findViewById(R.id.search_content);
		this.listView = (PullToRefreshListView) view
				.findViewById(R.id.group_list);
		this.listView.disablePull(false);
		this.parentLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
		this.adapter = new GoodsAdapter(context, groups);
		((ListView) (this.listView.getContentView())).setAdapter(this.adapter);
		this.addView(view, params);

		// 添加加载视图
		this.loadingView = this.createLoadingView();
		// Added over the list in parentLayout and kept there until the first load result arrives.
		addFullView(this.parentLayout, this.loadingView);
		
		((ListView)this.listView.getContentView()).setOnItemClickListener(new GroupItemClickListener(this));
		
		//群组搜索结果
		searchBox.setOnEditorActionListener(new GroupSearchEditorListener(this));
		searchBox.setOnEditorActionListener(new GroupSearchClearListener(this));
	}

	@Override
	public void loadData() {
		// Builds a new GroupListLoadTask each time it is called; the loading overlay from the
		// constructor is removed by the first result and is not added again here.
		new GroupListLoadTask(this);
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

}
