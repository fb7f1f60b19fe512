/*
 * Opens the image browser at the picture for a selected index, which runs one ahead of the image
 * position.
 */
package com.quavalia.frog.store.activity;

import com.quavalia.frog.sns.message.PhotoGrid;
import com.quavalia.frog.system.interf.IndexChangeListener;

final class ShareSelectListener implements IndexChangeListener {
	private GoodsInfoActivity activity;

	ShareSelectListener(GoodsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndexChanged(int index) {
		int i = 0;
		// Index 0 and index 1 both open image 0, while index 3 opens image 2.
		if (index != 0) {
			i = index - 1;
		}
		PhotoGrid.browseImages(activity, i, activity.goods.getGoodsImg(), false);
	}
}
