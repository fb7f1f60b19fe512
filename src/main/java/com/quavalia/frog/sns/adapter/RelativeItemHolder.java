/*
 * Feed row holder for multi-image posts. It builds one PhotoGrid over the rvedge layout per
 * inflated row and refills that grid with the post's images on each bind.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.feed.FeedSummaryView;
import com.quavalia.frog.sns.message.PhotoGrid;

class RelativeItemHolder extends FeedSummaryView {
	private PhotoGrid playerHelper;
	private RelativeLayout layout;

	public RelativeItemHolder() {
		super();
	}
	
	@Override
	public View inflate(Context context, int resource,
			com.quavalia.frog.sns.listener.ItemActionListener listener) {
		View convertView= super.inflate(context, resource,listener);
		layout = (RelativeLayout) convertView
				.findViewById(R.id.rvedge);
		playerHelper = new PhotoGrid(this.context, layout);
		return convertView;
	}

	@Override
	public void bind() {
		super.bind();
		// Sent posts ("2") turn the grid cache off and every other state turns it on. getIsSend
		// must be non-null.
		if (feed.getIsSend().equals("2")) {
			playerHelper.setUseCache(false);
		} else {
			playerHelper.setUseCache(true);
		}
		if (playerHelper.isBuilt()) {
			playerHelper.bindImagesFit(feed.getImages());
		} else {
			playerHelper.setImagesClickable(
					feed.getImages(), false);
		}
	}

}
