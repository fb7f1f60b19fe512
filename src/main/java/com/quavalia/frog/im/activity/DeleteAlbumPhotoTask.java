/*
 * Deletes one photo from a group album as a background task. doInBackground posts
 * roomAction.delPhotoAlbumPhoto with the photo id and the activity's group id. onResult reloads
 * the album on success, or shows the server's message on failure.
 */
package com.quavalia.frog.im.activity;

import java.util.HashMap;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

final class DeleteAlbumPhotoTask extends BackgroundWorker {
	private GroupAlbumPhotoListActivity activity;
	private final String photoId;

	DeleteAlbumPhotoTask(GroupAlbumPhotoListActivity groupAlbumPhotoListActivity,
			String str) {
		this.activity = groupAlbumPhotoListActivity;
		this.photoId = str;
	}

	protected void onPrepare() {
	}

	protected void onResult(Object paramObject) {
		ResponseBean localResponseBean = (ResponseBean) paramObject;
		if (localResponseBean.isSuccess()) {
			// -1 is RESULT_OK, which marks the album as changed for whoever started this activity.
			this.activity.setResult(-1);
			// Resetting to page 1 makes the reload clear photoList before it adds the fresh first
			// page, so the deleted photo drops out of the grid.
			this.activity.pageIndex = 1;
			GroupAlbumPhotoListActivity.loadPhotos(this.activity);
			this.activity.photoAdapter.notifyDataSetChanged();
			AppHelper
					.showToast(this.activity,
							this.activity.getString(R.string.delete_success));
		} else {
			// On failure the list is left as it is, and only the server's info text is shown.
			AppHelper
					.showToast(this.activity, localResponseBean.getInfo());
		}
	}

	protected Object doInBackground() {
		GroupApi localGroupLoader = this.activity.photoLoader;
		String str1 = this.photoId;
		String str2 = this.activity.groupId;
		HashMap<String, String> localHashMap = AppUtils
				.createParams("roomAction.delPhotoAlbumPhoto");
		localHashMap.put("n_photo_id", str1);
		localHashMap.put("n_group_id", str2);
		ResponseBean localResponseBean = AppUtils
				.request(localHashMap);
		// The raw response is logged and then returned unchanged for onResult.
		Logger.logWithTag("deltePhoto======>", localResponseBean.toString());
		boolean bool = localResponseBean.isSuccess();
		return localResponseBean;
	}
}
