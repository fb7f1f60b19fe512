/*
 * Feeds a friend-circle list of CircleBean items into a ListView, picking a row layout and
 * FeedSummaryView subclass by media type and reusing the holder kept in each view's tag. It owns
 * the state that the helper classes in this package read and change: context, items,
 * selectedPosition and a FriendCircleApi. Every row shares one FriendItemActionListener for its
 * inner actions and gets its own ItemClickListener for whole-row clicks.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.feed.FeedSummaryView;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.adapter.BaseListAdapter;

import java.util.ArrayList;

public final class FriendListAdapter extends BaseListAdapter {

	Context context;
	ArrayList<CircleBean> items;
	/**
	 * Index of the row last acted on or clicked, -1 until one is chosen.
	 */
	int selectedPosition = -1;
	FriendCircleApi dataService;
	
	public FriendListAdapter(Context context, ArrayList<CircleBean> items) {
		this.context = context;
		this.items = items;
		dataService = new FriendCircleApi();
	}

	private View bindItemView(final int position, CircleBean item, int id, View convertView, Class<? extends FeedSummaryView> clazz) {
		FeedSummaryView holder = null;
		View view = null;
		// Holders are created by reflection from clazz, so each holder class needs an accessible
		// no-argument constructor. createHolder returns null when instantiation fails.
		if (convertView == null) {
			holder = createHolder(clazz);
			view = holder.inflate(context, id, itemListener);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FeedSummaryView) view.getTag();
		}
		holder.position = position;
		holder.feed = item;
		holder.bind();
		// A fresh click listener is set on each bind so that a recycled row reports its current
		// position.
		view.setOnClickListener(new ItemClickListener(this ,position, holder));
		return view;
	}

	private ItemActionListener itemListener = new FriendItemActionListener(this);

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

	private static FeedSummaryView createHolder(Class<? extends FeedSummaryView> clazz) {
		FeedSummaryView holder;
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

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position){
		CircleBean foundFeed = items.get(position);
		int mediaType = foundFeed.getMediaType();
		return mediaType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CircleBean foundFeed = items.get(position);
		View convertView2 = convertView;
		int mediaType = foundFeed.getMediaType();
		clzblock: switch (mediaType) {
		case 0:
			convertView2 = bindItemView(position, foundFeed, R.layout.item_foundfeed, convertView2, FeedSummaryView.class);
			break clzblock;
		case 1:
			convertView2 = bindItemView(position, foundFeed, R.layout.item_foundfeed_imageonly, convertView2, ImageItemHolder.class);			
			break clzblock;
		case 2:
			convertView2 = bindItemView(position, foundFeed, R.layout.item_friend_relative, convertView2, RelativeItemHolder.class);			
			break clzblock;
		default:
			convertView2 = bindItemView(position, foundFeed, R.layout.item_foundfeed, convertView2, FeedSummaryView.class);
			break clzblock;
		}
		return convertView2;
	}

	/**
	 * Hands a SendMessageTask to AppUtils.execute, and host becomes the saved notice's title.
	 */
	public final void sendMessage(String host, CircleBean entity) {
		AppUtils.execute(new SendMessageTask(this, entity, host));
	}
}
