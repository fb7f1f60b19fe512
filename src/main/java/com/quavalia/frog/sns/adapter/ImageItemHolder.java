/*
 * Feed row holder for single-image posts. After the base inflate it finds the mainImg view, and on
 * each bind it loads the post's images into that view with FIT_START scaling.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.feed.FeedSummaryView;
import com.quavalia.frog.system.image.ImageDisplay;

class ImageItemHolder extends FeedSummaryView {

	private ImageView thumbView;

	public ImageItemHolder() {
		super();
	}

	@Override
	public View inflate(Context context, int resource,
			com.quavalia.frog.sns.listener.ItemActionListener listener) {
		View convertView = super.inflate(context, resource, listener);
		thumbView = (ImageView) convertView.findViewById(R.id.mainImg);
		// The tag is set to this holder here and set again by FriendListAdapter.bindItemView, so
		// recycled rows get it back from getTag.
		convertView.setTag(this);
		return convertView;
	}

	@Override
	public void bind() {
		super.bind();
		// isSend "2" uses display with false, and other states use applyBitmap.
		// Both use FIT_START. getIsSend must not return null.
		if (feed.getIsSend().equals("2")) {
			ImageDisplay.display(thumbView, position,
					feed.getImages(), ScaleType.FIT_START, false);
		} else {
			ImageDisplay.applyBitmap(thumbView, position,
					feed.getImages(), ScaleType.FIT_START);
		}
	}
}
