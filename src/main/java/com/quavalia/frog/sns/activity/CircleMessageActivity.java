package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.common.ui.util.ActivityStarter;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.CircleMessageAdapter;
import com.quavalia.frog.sns.data.MessageDataHelper;
import com.quavalia.frog.sns.model.CircleMessage;
import com.quavalia.frog.sns.model.CirclePost;
import com.quavalia.frog.sns.model.PostImage;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.util.DateUtil;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CircleMessageActivity extends BaseActivity implements
		OnRefreshListener {
	private TitleView titleView;
	PullToRefreshListView listView;
	CircleMessageAdapter adapter;
	View emptyView;
	RelativeLayout contentLayout;
	ArrayList<CircleMessage> messages;
	int offset = 0;
	
	MessageDataHelper dataHelper;
	int pageIndex;
	
	boolean needRefresh = false;

	/**
	 * Fills the shared image list with the images of the post and opens the
	 * post details screen.
	 */
	static void openPostImages(CircleMessageActivity activity, int position, CirclePost post) {
		// The image list is static and shared, so it is cleared first to keep images of an earlier
		// post from mixing in.
		TApplication.postImages.clear();
		TApplication.postImageCount = 0;
		TApplication.postImageCount = TApplication.postImages.size();
		// Each comma-separated URL becomes one image; the second of three URLs gets the index text
		// "2/3".
		String[] urls = post.getImageUrls().split(",");
		for (int index = 0; index < urls.length; index++) {
			PostImage image = new PostImage();
			image.setPost(post);
			image.setImageUrl(urls[index]);
			// The post's "yyyy-MM-dd HH:mm:ss" creation time is reformatted to a shorter month,
			// day and time pattern for each image.
			image.setTime(DateUtil.formatDate(post.getCreateTime(),
					"yyyy-MM-dd HH:mm:ss", "MM\u6708dd\u65e5  HH:mm"));
			image.setIndexText((index + 1) + "/" + urls.length);
			image.setThumbUrl(com.github.mikephil.charting.charts.g.g(urls[index]));
			TApplication.postImages.add(image);
		}
		Bundle bundle = new Bundle();
		bundle.putInt(activity.getString(2131230807), 0);
		ActivityStarter.start(activity, PostsDetailsActivity.class, bundle);
	}

	static void removeContentView(CircleMessageActivity activity, View view) {
		activity.contentLayout.removeView(view);
	}

	static void setNeedRefresh(CircleMessageActivity activity, boolean value) {
		activity.needRefresh = true;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.sns_circle_message;
	}
	
	@Override
	protected final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A circle deletion restarts paging at 0 before reloading, so the list is rebuilt from the
		// first page.
		if(action.equals("com.quavalia.frog.im.service.circle_delete")) {
			pageIndex = 0;
			new LoadCircleMessagesTask(this);
		}
		super.onReceive(context, intent);
	}
	
	public final void deleteMessage(String cirlceMessageId) {
		new DeleteCircleMessageTask(this, cirlceMessageId);
	}
	
	@Override
	protected final void initParams() {
		
	}

	@Override
	protected final void initViews() {
		// Paging starts from the first page before loadData runs.
		pageIndex = 0;
		dataHelper = new MessageDataHelper();
		messages = new ArrayList<CircleMessage>();
		titleView = (TitleView) findViewById(R.id.root_title);
		contentLayout = (RelativeLayout) findViewById(R.id.root_content);
		listView = (PullToRefreshListView) findViewById(R.id.sns_message_commont_listview);
		titleView.setTitle(R.string.person_message_circle);
		adapter = new CircleMessageAdapter(this, messages);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		// The loading view fills contentLayout and is kept as emptyView so it can later be taken
		// off with removeContentView.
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
		listView.setOnRefreshListener(this);
		((ListView) listView.getRefreshableView())
				.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	protected final void loadData() {
		new LoadCircleMessagesTask(this);
	}

	@Override
	public final void onPullDownToRefresh() {
		// Pulling down restarts from the first page.
		pageIndex = 0;
		new LoadCircleMessagesTask(this);
	}

	@Override
	public final void onPullUpToRefresh() {
		// Pulling up keeps the current pageIndex, unlike pull-down.
		new LoadCircleMessagesTask(this);
	}
	
	public final void refreshList() {
		// Reloads without resetting pageIndex.
		new LoadCircleMessagesTask(this);
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		// needRefresh is cleared each time the screen comes back to the foreground.
		needRefresh = false;
    }
	
}
