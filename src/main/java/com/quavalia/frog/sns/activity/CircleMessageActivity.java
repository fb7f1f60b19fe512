/*
 * Shows the user's circle messages in a pull-to-refresh list. initViews builds the list, its
 * adapter over the messages list, and a full-size loading view. initListeners wires the title
 * buttons, the pull gestures and item clicks, so it needs initViews to have run first. Each load
 * goes through LoadCircleMessagesTask; pageIndex is reset to 0 on pull-down and on a circle-delete
 * broadcast. The static helpers let other classes fill the shared image list, remove content views
 * or set needRefresh.
 */
package com.quavalia.frog.sns.activity;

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
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CircleMessageActivity extends BaseActivity implements
		OnPullRefreshListener {
	private TitleView titleView;
	PullToRefreshListView listView;
	MessageListAdapter adapter;
	View emptyView;
	RelativeLayout contentLayout;
	/**
	 * The same list instance is handed to the adapter in initViews.
	 */
	ArrayList<UserInfoBean> messages;
	int offset = 0;
	
	MessageDao dataHelper;
	/**
	 * Set to 0 in initViews, onPullDown and on a delete broadcast; this class changes it nowhere
	 * else.
	 */
	int pageIndex;
	
	/**
	 * Set through setNeedRefresh and cleared on every onResume.
	 */
	boolean needRefresh = false;

	/**
	 * Fills the shared image list with the images of the post and opens the
	 * post details screen.
	 */
	static void openPostImages(CircleMessageActivity activity, int position, CircleBean post) {
		TApplication.shareItems.clear();
		TApplication.unreadCount = 0;
		TApplication.unreadCount = TApplication.shareItems.size();
		// A comma-separated list such as "a.jpg,b.jpg" gives two items with positions "1/2" and
		// "2/2"; an empty string still yields one item with an empty path.
		String[] urls = post.getImages().split(",");
		for (int index = 0; index < urls.length; index++) {
			AlbumDetailsBean image = new AlbumDetailsBean();
			image.setBean(post);
			image.setImgPath(urls[index]);
			// Reformats the post time from the "yyyy-MM-dd HH:mm:ss" pattern into a shorter month,
			// day and time text.
			image.setDate(DateUtils.reformat(post.getTime(),
					"yyyy-MM-dd HH:mm:ss", "MM\u6708dd\u65e5  HH:mm"));
			image.setPosition((index + 1) + "/" + urls.length);
			image.setThumPath(com.github.mikephil.charting.charts.g.g(urls[index]));
			TApplication.shareItems.add(image);
		}
		Bundle bundle = new Bundle();
		// The details screen opens on the first image, index 0.
		bundle.putInt(activity.getString(R.string.post_select_index), 0);
		AppUtils.startActivity(activity, PostsDetailsActivity.class, bundle);
	}

	/**
	 * Removes a child of contentLayout, such as the loading view added in initViews.
	 */
	static void removeContentView(CircleMessageActivity activity, View view) {
		activity.contentLayout.removeView(view);
	}

	static void setNeedRefresh(CircleMessageActivity activity, boolean value) {
		activity.needRefresh = value;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.sns_circle_message;
	}
	
	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.quavalia.frog.im.service.circle_delete")) {
			// Reloads from the first page after a message is deleted elsewhere.
			pageIndex = 0;
			new LoadCircleMessagesTask(this);
		}
		super.handleBroadcast(context, intent);
	}
	
	public final void deleteMessage(String cirlceMessageId) {
		new DeleteCircleMessageTask(this, cirlceMessageId);
	}
	
	@Override
	protected final void initData() {
		
	}

	@Override
	protected final void initViews() {
		pageIndex = 0;
		dataHelper = new MessageDao();
		messages = new ArrayList<UserInfoBean>();
		titleView = (TitleView) findViewById(R.id.root_title);
		contentLayout = (RelativeLayout) findViewById(R.id.root_content);
		listView = (PullToRefreshListView) findViewById(R.id.sns_message_commont_listview);
		titleView.setTitleText(R.string.person_message_circle);
		adapter = new MessageListAdapter(this, messages);
		((ListView) listView.getContentView()).setAdapter(adapter);
		// The loading view fills the whole content layout, and emptyView keeps a reference to it
		// for later removal.
		View empty = createLoadingView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        emptyView = empty;
        contentLayout.addView(empty, params);
	}

	@Override
	protected final void initListeners() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.person_message_clear),
				new TitleRightClickListener(this));
		listView.setRefreshListener(this);
		((ListView) listView.getContentView())
				.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	protected final void loadData() {
		new LoadCircleMessagesTask(this);
	}

	@Override
	public final void onPullDown() {
		pageIndex = 0;
		new LoadCircleMessagesTask(this);
	}

	@Override
	public final void onPullUp() {
		// Unlike onPullDown, keeps the current pageIndex.
		new LoadCircleMessagesTask(this);
	}
	
	/**
	 * Starts a load without resetting pageIndex.
	 */
	public final void refreshList() {
		new LoadCircleMessagesTask(this);
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		needRefresh = false;
    }
	
}
