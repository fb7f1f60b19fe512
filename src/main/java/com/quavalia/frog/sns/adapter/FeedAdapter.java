/*
 * Feeds a PullToRefreshListView with CircleBean items. Each row gets a DateHeaderView subclass and
 * layout chosen by the item's media type, and the holder is reused through the row view's tag.
 * buildDateIndex maps each day to its first row. The paging state (pageIndex, loading,
 * footerView), along with the handler, context and userTag, is shared with FeedScrollListener and
 * LoadMoreTask.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.feed.DateHeaderView;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageLoader;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeedAdapter extends BaseAdapter {
	private ArrayList<CircleBean> items;
	/**
	 * Maps a day string (yyyy-MM-dd) to the position of the first item on that day.
	 */
	private HashMap<String, Integer> positionIndex;
	public int pageIndex;
	boolean loading;
	PullToRefreshListView listView;
	Handler handler;
	Context context;
	View footerView;
	String userTag;

	public FeedAdapter(Context context, ArrayList<CircleBean> items,
			PullToRefreshListView listView, Handler handler, String userTag) {
		this.positionIndex = new HashMap<String, Integer>();
		// created but never attached to the list
		new FeedScrollListener(this);
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.handler = handler;
		this.userTag = userTag;
		// result unused
		new ImageLoader(1, R.drawable.pro_icon);
		this.buildDateIndex();
		this.loading = false;
		this.pageIndex = 1;
	}

	private View bindItemView(int position, CircleBean feed, int layoutId,
			View convertView, Class<? extends DateHeaderView> holderCls) {
		DateHeaderView holder;

		// A new row gets a fresh holder built by reflection, which needs an accessible no-argument
		// constructor; a recycled row brings its holder back from the tag.
		if (convertView == null) {
			holder = createHolder(holderCls);
			convertView = holder.createView(context, layoutId);
			convertView.setTag(holder);
		} else {
			holder = (DateHeaderView) convertView.getTag();
		}

		// Position and feed are reset on every call, since recycled holders still carry the
		// previous row's data.
		holder.position = position;
		holder.feed = feed;
		holder.bind();
		return convertView;
	}

	private static DateHeaderView createHolder(
			Class<? extends DateHeaderView> type) {
		try {
			return type.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached only when instantiation failed.
		return null;
	}

	/**
	 * Must be rerun after the items list changes, because the adapter holds the caller's list
	 * itself. For items on days A, A, B the index is {A: 0, B: 2}, since later rows of a day do
	 * not overwrite the first.
	 */
	public final void buildDateIndex() {
		this.positionIndex.clear();
		for (int i = 0; i < items.size(); ++i) {
			CircleBean feed = (CircleBean) items.get(i);
			String new_date = DateUtils.reformat(feed.getTime(),
					"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
			if (!positionIndex.containsKey(new_date)) {
				positionIndex.put(new_date, i);
			}
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		return items.get(position).getMediaType();
	}

	@Override
	public final int getViewTypeCount() {
		// Media types must stay within 0..3 for the list's view recycling; types 1 and 2 share the
		// same layout and holder.
		return 4;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CircleBean feed = items.get(position);
		int viewType = feed.getMediaType();
		Logger.log("viewType==" + viewType);

		switch (viewType) {
		case 1:
			convertView = bindItemView(position, feed,
					R.layout.item_image_grid, convertView,
					MultiImageHolder.class);
			break;
		case 0:
			convertView = bindItemView(position, feed,
					R.layout.item_image_single, convertView,
					TextOnlyHolder.class);
			break;
		case 3:
			convertView = bindItemView(position, feed,
					R.layout.item_image_text, convertView,
					ImageTextHolder.class);
			break;
		case 2:
			convertView = bindItemView(position, feed,
					R.layout.item_image_grid, convertView,
					MultiImageHolder.class);
			break;
		}

		// For a media type outside 0..3, convertView is returned untouched and may be null.
		return convertView;
	}
}
