package com.quavalia.frog.im.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.widget.ItemSelectCallback;

/**
 * Runs the choices from the photo screen's popup menu and dismisses the menu after each one.
 */
final class GroupPhotoMenuItemListener implements ItemSelectCallback {
	private GroupPhotoActivity activity;

	GroupPhotoMenuItemListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(String item, int index) {
		switch (index) {
			case 0:
				// Index 0 needs at least one entry in selectedPhotos and sort mode "0". It then
				// opens PhotoAlbumActivity in multi-select mode with request code 11. Otherwise it
				// only shows a toast.
				if (GroupPhotoActivity.selectedPhotos.size() == 0) {
					AppHelper.showToast(activity, activity.getString(R.string.no_albums));
				} else {
					if (GroupPhotoActivity.currentSort.equals("0")) {
						// maxSelectCount is a static field on SelectPhotoActivity, and it is set
						// to -1 here before the album screen opens.
						SelectPhotoActivity.maxSelectCount = -1;
						Bundle bundle = new Bundle();
						bundle.putBoolean(activity.getString(R.string.single_mode), false);
						AppUtils.startActivityForResult(activity, PhotoAlbumActivity.class, bundle, 11);
					} else {
						AppHelper.showToast(activity, activity.getString(R.string.time_sort_cannot_multiselect));
					}
				}
				break;

			case 1: // 新建相册
				// Index 1 passes the group id to CreateGroupAlbumActivity under request code 10,
				// which is distinct from the 11 used by index 0.
				Bundle bundle = new Bundle();
				bundle.putSerializable(activity.getString(R.string.intent_album_groupid_key), activity.groupId);
				AppUtils.startActivityForResult(activity, CreateGroupAlbumActivity.class, bundle, 10);
				break;
		}
		activity.popupMenu.dismiss();
	}
}
