/*
 * Forwards a tap on a gallery picture to ChatAdapter.submitMessageTask, using the tapped view's id
 * (0 to 8) as the picture index. Any other id is ignored.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
	private GalleryCard item;

	GalleryClickListener(GalleryCard item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		final int viewId = v.getId();
		if (viewId >= 0 && viewId < 9) {
			ChatAdapter.submitMessageTask(item.item, item.message, item.position, viewId);
		}
	}
}
