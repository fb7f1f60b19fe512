/*
 * A tap starts image browsing with the item view's adapter, message and position, and 0 as the
 * last argument.
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {

	PhotoClickListener(PhotoItemView itemView) {
		this.itemView = itemView;
	}

	private PhotoItemView itemView;

	@Override
	public final void onClick(View view) {
		ChatMessageListAdapter.browseImages(itemView.adapter, itemView.message, itemView.position, 0);
	}

}
