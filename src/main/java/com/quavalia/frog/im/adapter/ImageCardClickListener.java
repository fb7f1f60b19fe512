/*
 * Submits the bound image message with picture index 0, since this card holds a single picture.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;

final class ImageCardClickListener implements View.OnClickListener {
	private ImageCard item;

	ImageCardClickListener(ImageCard item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ChatAdapter.submitMessageTask(item.item, item.message, item.position, 0);
	}
}
