/*
 * Shows one user's posts as a pull-to-refresh list with a header holding the album title, a cover
 * image and a banner. initListeners builds the views, gives posts to FeedAdapter and, when userId
 * is set, starts the first load. onPullDown and onPullUp set pageNumber and start
 * PersonalAlbumPageLoadTask, and handleLoadResult merges each page response into posts. Posts
 * coming back from other screens through onActivityResult go in at the top of the list.
 * browseImages flattens every post's images into the shared TApplication.shareItems before it
 * opens DetailsBrowseActivity.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.FeedAdapter;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class PersonalAlbumActivity extends BaseActivity implements
		OnPullRefreshListener {
	/**
	 * Passed to FeedAdapter in initListeners, so the adapter can post messages back to this
	 * screen.
	 */
	Handler handler = new PersonalAlbumHandler(this);
	private String coverUrl;
	int offset;
	FeedAdapter adapter;
	/**
	 * Set by onPullDown so the next successful load replaces the list instead of adding to it. It
	 * is cleared after every successful load.
	 */
	boolean needRefresh;
	PullToRefreshListView listView;
	/**
	 * The same list is passed to FeedAdapter, so each change here must be followed by
	 * notifyDataSetChanged.
	 */
	ArrayList<CircleBean> posts = new ArrayList<CircleBean>();
	private String title;
	/**
	 * Built in initListeners, with a camera item on the user's own album and a message item
	 * otherwise. It is removed from the list when the first post goes into an empty list.
	 */
	View footerView;
	String userId = "";
	int total;
	/**
	 * The 1-based page that the next load asks for. Pull-down resets it to 1 and pull-up
	 * increments it.
	 */
	public int pageNumber = 1;
	private TitleView titleView;
	private View headerView;
	private TextView headerTitle;
	private ImageView headerImage;
	private ImageView headerBanner;
	/**
	 * The list size just before onActivityResult inserts a post, used to tell whether the list was
	 * empty.
	 */
	private int previousCount = 0;

	/**
	 * Flattens the images of every post into the shared TApplication.shareItems, then opens the
	 * browser at the first image of the post at position. Example: posts with 2, 0 and 3 images
	 * and position 2 give unreadCount 2. If the chosen post has no images, the index lands on the
	 * next post's first image, or equals the list size when no post follows.
	 */
	void browseImages(int position) {
		TApplication.shareItems.clear();
		TApplication.unreadCount = 0;
		for (int i = 0; i < this.posts.size(); i++) {
			CircleBean circleBean = this.posts.get(i);
			if (position == i) {
				TApplication.unreadCount = TApplication.shareItems.size();
			}
			if (!TextUtils.isEmpty(circleBean.getImages())) {
				String[] images = circleBean.getImages().split(",");
				for (int j = 0; j < images.length; j++) {
					AlbumDetailsBean imageBean = new AlbumDetailsBean();
					imageBean.setBean(circleBean);
					imageBean.setImgPath(images[j]);
					imageBean.setDate(DateUtils.reformat(
							circleBean.getTime(), "yyyy-MM-dd HH:mm:ss",
							"MM\u6708dd\u65e5  HH:mm"));
					// Per-post counter text, e.g. "2/3" for the second of three images.
					imageBean.setPosition(new StringBuilder(String
							.valueOf(j + 1)).append("/").append(images.length)
							.toString());
					imageBean.setThumPath(com.github.mikephil.charting.charts.g
							.g(images[j]));
					TApplication.shareItems.add(imageBean);
				}
			}
		}
		// shareItems and unreadCount must be filled before this call, since they are the only data
		// handed over.
		AppUtils.startActivity(this, DetailsBrowseActivity.class);
	}

	/**
	 * Adds the returned CommentBean to the post at index, which must still be a valid position in
	 * posts. A failed response shows the server's info text instead.
	 */
	void handleCommentResult(int index, ResponseBean response) {
		if (response.isSuccess()) {
			CommentBean commentBean = (CommentBean) response.getData();
			this.posts.get(index).getListComments().add(commentBean);
			this.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(this, response.getInfo());
		}
	}

	void handleLoadResult(ResponseBean response) {
		if (response.isSuccess()) {
			this.listView.cancelRefresh();
			// The first page and a pull-down refresh both replace the list; any later page is
			// appended.
			if (this.pageNumber == 1) {
				this.posts.clear();
			}
			if (this.needRefresh) {
				this.posts.clear();
			}
			this.needRefresh = false;
			this.posts.addAll((ArrayList) response.getData());
			// Ends the refresh when the page was empty or the whole list holds 10 posts or fewer.
			// Example: a first page of 10 gives size 10, so it ends; a second page of 10 gives 20
			// and only ends once a later page comes back empty.
			if (((ArrayList) response.getData()).size() <= 0
					|| this.posts.size() <= Integer.parseInt("10")) {
				this.listView.onRefreshComplete();
			}
			if (this.posts.size() > 0) {
				// Saves the whole accumulated list, not just the page that just arrived.
				new MessageDao().saveMessages(this.posts);
			}
			// The date index is rebuilt before the redraw, so the adapter sees the merged list.
			this.adapter.buildDateIndex();
			this.adapter.notifyDataSetChanged();
		} else {
			// A failed response starts PersonalAlbumFetchRunnable on the executor, and the list is
			// left as it was.
			AppUtils.execute(new PersonalAlbumFetchRunnable(this));
		}
	}

	/**
	 * The task is created and not kept, so this screen cannot cancel it or read its result.
	 */
	void requestPraise(String postId) {
		new PersonalAlbumPraiseTask(this, postId);
	}

	void showBottomMenu() {
		// 80: Gravity.BOTTOM
		AppUtils.showMenuDialog(this,
				getResources().getStringArray(R.array.album_menu), 80,
				new PersonalAlbumMenuListener(this));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_personal_album;
	}

	/**
	 * The index is passed along with the id so that the result can be matched to a position in
	 * posts.
	 */
	public final void deletePost(String postId, int index) {
		new PersonalAlbumPostTask(this, index, postId);
	}

	/**
	 * The extras keys are string resources. Without extras, userId stays "" and title and coverUrl
	 * stay null.
	 */
	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.userId = extras.getString(getString(R.string.post_attr_id));
			this.title = extras.getString(getString(R.string.personal_album));
			this.coverUrl = extras.getString(getString(R.string.album_cover));
		}
	}

	@Override
	protected final void initListeners() {
		// On the viewer's own album the footer offers a new post; on anyone else's it offers a
		// message.
		if ((!com.github.mikephil.charting.charts.g.a(this.userId))
				&& (TextUtils.equals(this.userId,
						TApplication.dataManager.getId()))) {
			ListItemViewFactory listItemViewFactory = new ListItemViewFactory();
			this.footerView = listItemViewFactory.createItemView(
					getApplicationContext(), R.drawable.camera_selector,
					getString(R.string.post_also), "", 0, null);
		} else {
			ListItemViewFactory listItemViewFactory = new ListItemViewFactory();
			this.footerView = listItemViewFactory.createItemView(
					getApplicationContext(), R.drawable.message_selector,
					getString(R.string.post_message), "", 0, null);
		}
		this.titleView = ((TitleView) findViewById(R.id.commonTitle));
		this.listView = ((PullToRefreshListView) findViewById(R.id.messageList));
		this.headerView = LayoutInflater.from(this).inflate(
				R.layout.listview_headerview_personal_album, null);
		this.headerTitle = ((TextView) this.headerView
				.findViewById(R.id.album_title));
		this.headerImage = ((ImageView) this.headerView
				.findViewById(R.id.portrait_img));
		this.headerBanner = ((ImageView) this.headerView
				.findViewById(R.id.banner_img));
		// The banner spans the screen width at a 5:3 ratio. Integer division happens first, so a
		// width of 1081 gives 1081/5*3 = 648.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.headerBanner
				.getLayoutParams();
		params.width = AppUtils.getScreenWidth(this);
		params.height = (AppUtils.getScreenWidth(this) / 5 * 3);
		this.titleView.setTitleText(R.string.my_message);
		this.headerTitle.setText(this.title);
		ImageDisplay.display(this.headerImage, 0, this.coverUrl);
		((ListView) this.listView.getContentView())
				.addHeaderView(this.headerView);
		this.adapter = new FeedAdapter(this, this.posts, this.listView,
				this.handler, this.userId);
		((ListView) this.listView.getContentView()).setAdapter(this.adapter);
		this.offset = 0;
		this.needRefresh = false;
		// With an empty userId no load starts, and the list stays empty until the user pulls.
		if (!TextUtils.isEmpty(this.userId)) {
			String curUserId = this.userId;
			AppUtils.execute(new PersonalAlbumPageRunnable(this, curUserId));
		}
	}

	@Override
	protected final void initData() {
		this.listView.setRefreshListener(this);
		this.titleView.showBackButton();
		// Uses titleView, headerBanner and listView, so initListeners must have run first. Only
		// the owner of the album gets the camera button and the banner listener.
		if (TApplication.dataManager.getId().equals(this.userId)) {
			Logger.log("userid==>>" + this.userId);
			this.titleView.setRightImageButton(R.drawable.titlebar_camera_nor,
					new PersonalAlbumClickListener(this));
			this.headerBanner.setOnClickListener(new NoOpClickListener(this));
		}
		((ListView) this.listView.getContentView())
				.setOnItemClickListener(new PersonalAlbumItemClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

	@Override
	public final void onPullDown() {
		// Resets the page counter in this screen and in the adapter, so both count from the first
		// page again.
		this.pageNumber = 1;
		this.needRefresh = true;
		this.adapter.pageIndex = 1;
		new PersonalAlbumPageLoadTask(this, this.userId);
	}

	@Override
	public final void onPullUp() {
		// The counter moves on before the load, and nothing here puts it back if that load fails.
		this.pageNumber += 1;
		new PersonalAlbumPageLoadTask(this, this.userId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is RESULT_OK. Code 3 rebuilds a post from string extras and stamps it with the
		// current user's id, nickname and portrait. Code 1 takes a whole serialized CircleBean and
		// sets only its user id.
		if ((requestCode == 3) && (resultCode == -1)) {
			if (data != null) {
				CircleBean circleBean = new CircleBean();
				circleBean.setPostsId(data.getExtras().getString(
						getString(R.string.post_attr_id)));
				circleBean.setContent(data.getExtras().getString(
						getString(R.string.post_attr_content)));
				circleBean.setImages(data.getExtras().getString(
						getString(R.string.post_attr_images)));
				circleBean.setTime(data.getExtras().getString(
						getString(R.string.post_attr_time)));
				circleBean.setUserId(TApplication.dataManager.getId());
				circleBean.setNickName(TApplication.dataManager.getNickname());
				circleBean.setPortrait(TApplication.dataManager.getPortrait());

				this.previousCount = this.posts.size();
				this.posts.add(0, circleBean);
				// The footer is removed only when this insert turns an empty list into a one-post
				// list.
				if (this.previousCount == 0) {
					((ListView) this.listView.getContentView()).removeFooterView(this.footerView);
				}
				this.adapter.notifyDataSetChanged();
			}
		} else if ((requestCode == 1) && (resultCode == -1) && (data != null)) {
			CircleBean circleBean = (CircleBean) data.getExtras()
					.getSerializable(getString(R.string.post_album));
			circleBean.setUserId(TApplication.dataManager.getId());
			this.previousCount = this.posts.size();
			this.posts.add(0, circleBean);
			if (this.previousCount == 0) {
				((ListView) this.listView.getContentView()).removeFooterView(this.footerView);
			}
			this.adapter.notifyDataSetChanged();
		}
		// super runs last, after the local list has already been updated.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
