package com.quavalia.frog.sns.activity;

import com.quavalia.frog.im.adapter.OnItemRemoveListener;

/**
 * Drops a chosen image from the post. The placeholder tile has no remove button, so it stays.
 */
final class ImageRemoveListener implements OnItemRemoveListener {
	private SendPostActivity activity;

	ImageRemoveListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemRemove(int position) {
		activity.selectedList.remove(position);
		activity.gridAdapter.notifyDataSetChanged();
	}
}
