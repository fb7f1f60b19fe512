/*
 * Feeds a chat message list. Each message's item type picks a text or photo holder and decides
 * whether the row is drawn as sent by the user; the holder then builds and binds the row. The date
 * index maps each minute-level timestamp to the first message in that minute. Only buildDateIndex
 * rebuilds it, so callers must call it after changing items. notifyDataSetChanged resets the
 * list's scroll behaviour before every redraw.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.chat.ChatViewHolder;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChatMessageListAdapter extends BaseListAdapter {

	/**
	 * Indexed by the base item type: 0 is text, 1 is photo.
	 */
	private Class<?>[] viewClasses = { TextMessageHolder.class, PhotoItemView.class };
	private ArrayList<ActivityExtraBean> items;
	public Context context;
	private PullToRefreshListView listView;

	public HashMap<String, Integer> dateIndex = new HashMap<String, Integer>();

	public ChatMessageListAdapter(Context context, ArrayList<ActivityExtraBean> items, PullToRefreshListView listView) {
		super();
		this.context = context;
		this.items = items;
		this.listView = listView;
		buildDateIndex();
	}

	/**
	 * Needs a no-argument constructor the adapter can reach. On failure it prints the trace and
	 * returns null.
	 */
	private static ChatViewHolder newViewInstance(Class<?> viewClass) {
		try {
			return (ChatViewHolder) viewClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * position and count are not read; the tapped message is all LoadImagesRunnable needs.
	 */
	static void browseImages(ChatMessageListAdapter adapter, ActivityExtraBean message, int position, int count) {
		AppUtils.execute(new LoadImagesRunnable(adapter, message));
	}

	public final void buildDateIndex() {
		dateIndex.clear();
		for (int i = 0; i < items.size(); i++) {
			String time = DateUtils.formatMillis(Long.valueOf(items.get(i).getCreateTime()), "yyyy-MM-dd HH:mm");
			// Keeps only the first index for a minute; a later message in the same minute is
			// skipped.
			if (!dateIndex.containsKey(time))
				dateIndex.put(time, i);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		ActivityExtraBean msg = items.get(position);
		return msg.getItemType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		ActivityExtraBean msg = items.get(position);
		View view = convertView;
		int type = msg.getItemType();
		// Types 2 and 3 are the user's own messages. Subtracting 2 maps them onto the same holder
		// classes, so type 3 becomes a photo sent by the user.
		boolean myMsg = type >= 2;
		if (myMsg)
			type -= 2;

		switch (type) {
		case 0:
		case 1:
			Class<?> viewClass = viewClasses[type];
			// A recycled view comes from a row of the same item type, because getItemViewType
			// returns the raw type. Its tag therefore holds a holder of the matching class.
			if (convertView == null) {
				holder = newViewInstance(viewClass);
				view = holder.createView(this, myMsg);
			} else {
				holder = (ChatViewHolder) view.getTag();
			}
			holder.message = msg;
			holder.position = position;
			holder.bind();
			break;

		}
		// Any other type returns convertView unchanged and unbound.
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Covers the raw item types 0 to 3 that getItemViewType returns.
		return 4;
	}

	@Override
	public void notifyDataSetChanged()
	{

		((ListView)((PullToRefreshListView)listView).getContentView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		((ListView)((PullToRefreshListView)listView).getContentView()).setStackFromBottom(false);
		// Before the redraw, the two calls above switch the list to normal transcript mode, which
		// scrolls to new rows only when the last row is visible, and make it fill from the top.
		super.notifyDataSetChanged();
	}

}
