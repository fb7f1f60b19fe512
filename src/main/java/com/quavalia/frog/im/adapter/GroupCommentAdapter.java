/*
 * Binds GroupCommentBean items into comment rows showing the commenter's avatar, name, content,
 * time and a cover image. getView inflates item_comment_list only when no row is given to recycle.
 * It caches that row's views in a GroupCommentViewHolder stored as the tag, then sets every field
 * from the bean at that position.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupCommentBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 群组评论适配器
 */
public final class GroupCommentAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GroupCommentBean> items;

	public GroupCommentAdapter(Context context,
			ArrayList<GroupCommentBean> objects) {
		this.context = context;
		// Held by reference, so changes the caller makes to the list are what getCount and getView
		// see.
		items = objects;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		GroupCommentViewHolder holder = null;

		if (convertView == null) {
			holder = new GroupCommentViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_comment_list, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.comm_avatar_circle_imageview);
			holder.title = (TextView) convertView
					.findViewById(R.id.comm_title_textview);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.comm_text_textview);
			holder.time = (TextView) convertView
					.findViewById(R.id.comm_time_textview);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.comm_icon_imageview);
			convertView.setTag(holder);
		} else {
			holder = (GroupCommentViewHolder) convertView.getTag();
		}

		// All five views are rebound on every call, so a recycled row never shows values from its
		// previous comment.
		GroupCommentBean comments = items.get(position);
		holder.title.setText(comments.getName());
		holder.subtitle.setText(comments.getContent());
		holder.time.setText(comments.getTime());
		ImageDisplay.display(holder.avatar, position, comments.getPortrait());
		// The cover image goes through applyBitmap with CENTER_CROP, while the avatar uses the
		// plain display call.
		ImageDisplay.applyBitmap(holder.icon, position,
				comments.getCoverImages(), ImageView.ScaleType.CENTER_CROP);
		return convertView;
	}
}
