package com.quavalia.frog.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.activity.PhotoAlbumActivity;

/**
 * Only the placeholder tile (path "add") opens the album picker, with request code 2 that
 * SendPostActivity.onActivityResult reads; taps on chosen images do nothing.
 */
final class PostImageClickListener implements AdapterView.OnItemClickListener {
	private SendPostActivity activity;

	PostImageClickListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("add".equals(activity.selectedList.get(position).getImagePath())) {
			activity.titleView.hideKeyboard(false);
			AppUtils.startActivityForResult(activity, PhotoAlbumActivity.class, 2);
		}
	}
}
