/*
 * Shows a pull-to-refresh list of correlated messages, loaded page by page from a MessageDao by
 * CorrelationPageLoadTask. The activity's fields are state shared with that task. The task reads
 * page, source and dataSource, and writes messages, page and previousCount. Pull-down and a
 * circle_delete broadcast reset page to 0 so the next result replaces the list, while pull-up
 * keeps the page and appends. initListeners must run before any load, because it creates the
 * dataSource, the messages list and the adapter that the task uses.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.CircleBean;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.MessageListAdapter;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CorrelationMessageActivity extends BaseActivity
		implements OnPullRefreshListener {

	RelativeLayout container;
	PullToRefreshListView listView;
	private TitleView titleView;
	View emptyView;

	MessageListAdapter adapter;
	ArrayList<UserInfoBean> messages;

	/**
	 * Count of messages before the last result was appended; the task compares it with the new
	 * count to tell whether the page added anything.
	 */
	int previousCount = 0;
	boolean reloadPending = false;
	/**
	 * Empty when no extras were passed, and null when extras exist without the newMessageType key.
	 * When it equals "1" and nothing loads, the task closes the activity.
	 */
	String source = "";

	/**
	 * Next page to request. A value of 0 means the coming result replaces the list instead of
	 * being appended.
	 */
	int page;
	MessageDao dataSource;

	/**
	 * Fills the shared image list with the post's images and opens the post details.
	 */
	final void openPostDetails(int position, CircleBean post) {
		// After the clear, the second assignment also yields 0, so unreadCount ends as the index
		// of the first image. The browsing screens use it as their start index.
		TApplication.shareItems.clear();
		TApplication.unreadCount = 0;
		TApplication.unreadCount = TApplication.shareItems.size();
		// Images are stored comma-separated. For example, "a.jpg,b.jpg" yields two items labelled
		// "1/2" and "2/2", each holding the same post bean.
		String[] images = post.getImages().split(",");
		for (int i = 0; i < images.length; i++) {
			AlbumDetailsBean item = new AlbumDetailsBean();
			item.setBean(post);
			item.setImgPath(images[i]);
			// The post time must match yyyy-MM-dd HH:mm:ss to be reformatted into the display
			// pattern.
			item.setDate(DateUtils.reformat(post.getTime(), "yyyy-MM-dd HH:mm:ss", "MM\u6708dd\u65e5  HH:mm"));
			item.setPosition(new StringBuilder(String.valueOf(i + 1)).append("/").append(images.length).toString());
			item.setThumPath(com.github.mikephil.charting.charts.g.g(images[i]));
			TApplication.shareItems.add(item);
		}
		Bundle bundle = new Bundle();
		// Index 0 opens the details screen at the first image of this post.
		bundle.putInt(getString(R.string.post_select_index), 0);
		AppUtils.startActivity(this, PostsDetailsActivity.class, bundle);
	}

	/**
	 * onResume resets this flag to false, so a true value holds only until the activity is next
	 * resumed.
	 */
	final void setReloadPending(boolean pending) {
		reloadPending = pending;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_message_correlation;
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		String action = intent.getAction();

		// A deleted circle post may still be in the list, so loading restarts from page 0 and the
		// whole list is replaced.
		if (action.equals("com.quavalia.frog.im.service.circle_delete")) {
			page = 0;
			loadPosts();
		}
		super.handleBroadcast(context, intent);
	}

	public final void search(String query) {
		new CorrelationLoadTask(this, query);
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			source = bundle.getString((getString(R.string.newMessageType)));
		}
	}

	@Override
	protected final void initListeners() {
		page = 0;
		dataSource = new MessageDao();
		messages = new ArrayList<UserInfoBean>();
		titleView = (TitleView) findViewById(R.id.title_view);
		container = (RelativeLayout) findViewById(R.id.container);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		titleView.setTitleText(R.string.message_correlation_title);

		// The adapter holds the same messages list that the task changes, so its updates appear
		// once notifyDataSetChanged is called.
		adapter = new MessageListAdapter(this, messages);
		((ListView) listView.getContentView()).setAdapter(adapter);

		// The loading view covers the list until CorrelationPageLoadTask removes it on the first
		// result.
		emptyView = createLoadingView();
		// The overlay fills the container and sits on top of the list.
		container.addView(emptyView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.message_correlation_check),
				new CorrelationMessageClickListener(this));
		listView.setRefreshListener(this);
		((ListView) listView.getContentView()).setOnItemClickListener(
				new CorrelationItemClickListener(this));
	}

	@Override
	protected final void loadData() {
		loadPosts();
	}

	@Override
	public final void onPullDown() {
		// Pull-down restarts at page 0 so the list is replaced; pull-up below keeps the current
		// page and appends to the list.
		page = 0;
		loadPosts();
	}

	@Override
	public final void onPullUp() {
		loadPosts();
	}

	public final void loadPosts() {
		// Each call creates a new task that runs on the shared TApplication.threadPool.
		new CorrelationPageLoadTask(this, TApplication.threadPool);
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadPending = false;
	}
}
