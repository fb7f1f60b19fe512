/*
 * Handles a tap on a photo in the group album grid. In select mode the tap toggles that picture's
 * check flag; otherwise it opens the photo browser.
 */
package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.bean.PictureBean;
import com.quavalia.frog.system.interf.TApplication;

final class AlbumPhotoItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private GroupAlbumPhotoListActivity activity;

	AlbumPhotoItemClickListener(GroupAlbumPhotoListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Re-checked on every tap. The delete button is enabled only when adminFlag is "1" or
		// ownerId equals the logged-in user's id.
		if (("1".equals(activity.adminFlag))
				|| (activity.ownerId
						.equals(TApplication.dataManager.getId()))) {
			activity.deleteButton.setClickable(true);
			activity.deleteButton.setSelected(true);
		} else {
			activity.deleteButton.setClickable(false);
			activity.deleteButton.setSelected(false);
		}
		// 是否选择模式处理
		if (activity.photoAdapter.isSelectMode()) {
			// 是否已选中
			if (((PictureBean) activity.photoList.get(position)).isCheck()) {
				((PictureBean) activity.photoList.get(position)).setCheck(false);
			} else {
				((PictureBean) activity.photoList.get(position)).setCheck(true);
			}
			// The tapped picture's check flag has just flipped, so the adapter is refreshed to
			// redraw the grid.
			activity.photoAdapter.notifyDataSetChanged();
		} else {
			// Outside select mode, the browser opens on the whole photo list at the tapped
			// position.
			GroupAlbumPhotoListActivity.browsePhotos(activity.context,
					activity.photoList, position);
		}
	}
}
