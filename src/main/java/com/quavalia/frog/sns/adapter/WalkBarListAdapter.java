/*
 * Feeds the walk-bar timeline of CircleBean posts into a PullToRefreshListView, picking one of
 * four layouts and FeedItemView subclasses by media type and reusing holders kept in the view tag.
 * The package's helper classes also call back into it. Comment, praise and delete requests are
 * started on new threads or through task objects. onCommentDeleted, onPraised and onCircleDeleted
 * take a ResponseBean, change items in place and refresh the list. It also owns a popup whose two
 * buttons share one CommentClickListener.
 */
package com.quavalia.frog.sns.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.feed.FeedItemView;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public final class WalkBarListAdapter extends BaseListAdapter {

	public PullToRefreshListView listView;
	Context context;
	ArrayList<CircleBean> items;
	Handler callbackHandler;
	int selectedPosition = -1;
	/**
	 * When false, onPraised accepts a successful response without adding a local praise entry.
	 */
	boolean commentEnabled = true;
	PopupWindow popupWindow;
	public TextView popupTitle;

	public WalkBarListAdapter(Context context, ArrayList<CircleBean> items,
			PullToRefreshListView listView, View topView, Handler handler) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		((ListView) this.listView.getContentView()).addHeaderView(topView);
		this.callbackHandler = handler;

		int width = AppUtils.dip2px(this.context, 200);
		int height = AppUtils.dip2px(context, 65);
		View popupView = LayoutInflater.from(this.context).inflate(
				R.layout.item_popupwindow, null);
		popupWindow = new PopupWindow(popupView, width, height);
		// Setting a background, here an empty BitmapDrawable, is what lets setOutsideTouchable
		// dismiss the popup on outside touches on older Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(
				this.context.getResources(), (Bitmap) null));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
		// cameraButton is the btn_comment view and galleryButton the btn_praise view. Both get the
		// same listener, which receives the clicked view.
		View cameraButton = popupView.findViewById(R.id.btn_comment);
		popupTitle = (TextView) popupView.findViewById(R.id.popup_title);
		View galleryButton = popupView.findViewById(R.id.btn_praise);
		View.OnClickListener onclickListener = new CommentClickListener(this);
		galleryButton.setOnClickListener(onclickListener);
		cameraButton.setOnClickListener(onclickListener);
	}

	/**
	 * Field initialisers run before the constructor body, so handler and itemListener exist once
	 * the constructor starts. handler is separate from the callbackHandler passed in.
	 */
	Handler handler = new FeedHandler(this);
	private ItemActionListener itemListener = new FeedActionListener(this);

	private View bindItemView(int position, CircleBean item, int id,
			View convertView, Class<? extends FeedItemView> clazz) {
		FeedItemView holder = null;
		View view = null;
		// Holders are made by reflection, so each class needs an accessible no-argument
		// constructor. No row click listener is set here, and row actions come through the
		// itemListener given to createView.
		if (convertView == null) {
			holder = createHolder(clazz);
			view = holder.createView(this.context, id, itemListener);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FeedItemView) view.getTag();
		}
		holder.position = position;
		holder.feed = item;
		holder.bind();
		return view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static FeedItemView createHolder(
			Class<? extends FeedItemView> clazz) {
		FeedItemView holder;
		try {
			holder = clazz.newInstance();
			return holder;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	// uploads each local image and joins the successful results with commas
	String uploadImages(String[] images) {
		// With three paths where the second upload fails, the result is "u1,u3". If no upload
		// succeeds, the result is the empty string.
		String imageUrls = "";
		FriendCircleApi postUploadService = new FriendCircleApi();
		ArrayList<String> imageList = new ArrayList<String>();
		for (int i = 0; i < images.length; i++) {
			ResponseBean responseBean = postUploadService
					.uploadFile(images[i]);
			if (responseBean.isSuccess()) {
				imageList.add(responseBean.getData()
						.toString());
			}
		}
		for (int j = 0; j < imageList.size(); j++) {
			if (j == 0) {
				imageUrls += imageList.get(j);
			} else {
				imageUrls += "," + imageList.get(j);
			}
		}
		return imageUrls;
	}

	static void openImageBrowser(Context context, CircleBean item,
			int position, int imageIndex) {
		ArrayList<String> imageUrls = new ArrayList<String>();
		// Each comma-separated image path is prefixed with TApplication.fileUrl, so "a.jpg,b.jpg"
		// yields two full URLs.
		String[] images = item.getImages().split(",");
		for (int i = 0; i < images.length; i++) {
			imageUrls.add(TApplication.fileUrl + images[i]);
		}
		// The browser's input goes through shared TApplication state, not the Bundle: recentIds
		// holds the URL list and unreadCount the starting image index. Both must be set before the
		// activity starts.
		TApplication.recentIds.clear();
		TApplication.recentIds.addAll(imageUrls);
		TApplication.unreadCount = imageIndex;
		Bundle bundle = new Bundle();
		bundle.putBoolean(context.getString(R.string.intent_key_data), false);
		AppUtils.startActivityForResult((Activity) context, ImageBrowseActivity.class,
				bundle, 1);
	}

	/**
	 * LikeConfirmListener receives the position and comment index, so the confirmed delete targets
	 * the same comment.
	 */
	void confirmDeleteComment(int position, int commentIndex) {
		AppUtils.showConfirmDialog(context, context.getString(R.string.dialog_delete_comment_title),
				context.getString(R.string.warning_sure_delete), new LikeConfirmListener(
						this, position, commentIndex));
	}

	void onCommentDeleted(int position, int commentIndex, ResponseBean result) {
		if (result.isSuccess()) {
			// commentIndex must still be valid for the post's comment list when the response
			// arrives, because the list is changed in place.
			items.get(position).getListComments().remove(commentIndex);
			notifyDataSetChanged();
		} else {
			AppHelper.showToast(context, result.getInfo());
		}
	}

	void deleteComment(int position, int commentIndex, String userId,
			String commentId) {
		// Argument order changes here: FetchPageTask takes commentId before userId.
		new Thread(new FetchPageTask(this, commentId, userId,
				position, commentIndex)).start();
	}

	void onPraised(int position, ResponseBean result) {
		if (result.isSuccess()) {
			CircleBean circleBean = items.get(position);
			// The local PraiseBean is added only when commentEnabled is true and a data manager
			// exists. Otherwise a successful praise changes nothing on screen.
			if (commentEnabled) {
				PraiseBean praise = new PraiseBean();
				praise.setMessageId(circleBean.getPostsId());
				if (TApplication.dataManager != null) {
					praise.setUserId(TApplication.dataManager.getId());
					praise.setNickName(TApplication.dataManager.getNickname());
					// The post owner's id is kept in remark.
					praise.setRemark(circleBean.getUserId());
					circleBean.getListPraise().add(praise);
					notifyDataSetChanged();
				}
			}
		} else {
			AppHelper.showToast(context, result.getInfo());
		}
	}

	void praise(int position, String userId, String postsId) {
		new Thread(new LoadDataTask(this, userId, postsId, position))
				.start();
	}

	void deleteLocalMessage(String postsId) {
		AppUtils.execute(new DeleteFeedTask(this, postsId));
	}

	void resendCircle(String userId, String content) {
		new ResendPostTask(this, userId, content);
	}

	void confirmDeleteCircle(int position) {
		AppUtils.showConfirmDialog(context, context.getString(R.string.prompt),
				context.getString(R.string.warning_sure_delete), new DeleteConfirmListener(this,
						position));
	}

	void onCircleDeleted(int position, ResponseBean result) {
		if (result.isSuccess()) {
			// The post is removed by index, so position must still point at the same post when the
			// result arrives.
			items.remove(position);
			notifyDataSetChanged();
			if (items != null) {
				items.size();
			}
		} else {
			AppHelper.showToast(context, result.getInfo());
		}
	}

	void deleteCircle(int position, String userId, String postsId) {
		new Thread(new FetchTask(this, userId, postsId, position))
				.start();
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		CircleBean foundFeed = items.get(position);
		int mediaType = foundFeed.getMediaType();
		return mediaType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleBean foundFeed = items.get(position);
		View convertView2 = convertView;
		int mediaType = foundFeed.getMediaType();
		Logger.log("viewType==" + mediaType);
		// Layouts by type: 0 uses v_item_walkbar with FeedItemView, 1 the imageonly layout, 2 the
		// multiimage layout and 3 the multiimage-or-activitycard layout. There is no default
		// branch, so for any other type convertView is returned as passed in.
		clzblock: switch (mediaType) {
		case 0:
			convertView2 = bindItemView(position, foundFeed,
					R.layout.v_item_walkbar, convertView2, FeedItemView.class);
			break clzblock;
		case 1:
			convertView2 = bindItemView(position, foundFeed,
					R.layout.v_item_walkbar_imageonly, convertView2,
					SingleImageFeedHolder.class);
			break clzblock;
		case 2:
			convertView2 = bindItemView(position, foundFeed,
					R.layout.v_item_walkbar_multiimage, convertView2,
					ImageGridHolder.class);
			break clzblock;
		case 3:
			convertView2 = bindItemView(position, foundFeed,
					R.layout.v_item_walkbar_multiimage_or_activitycard,
					convertView2, ActivityCardHolder.class);
			break clzblock;
		}
		return convertView2;
	}

}
