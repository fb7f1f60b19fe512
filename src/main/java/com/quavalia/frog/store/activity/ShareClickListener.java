/*
 * Opens the image browser at the first picture, passing the goods' comma-separated image string;
 * the goods must already be loaded.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

import com.quavalia.frog.sns.message.PhotoGrid;

final class ShareClickListener implements View.OnClickListener {
	private GoodsInfoActivity activity;

	ShareClickListener(GoodsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PhotoGrid.browseImages(activity, 0, activity.goods.getGoodsImg(), false);
	}
}
