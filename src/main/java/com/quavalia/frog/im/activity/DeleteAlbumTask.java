/*
 * Background task that sends GroupApi.addGroupPhoto with the activity's group id, the given target
 * id, the album id and selectedIndex. When the result arrives, it closes the loading dialog and
 * shows the server's message. On success it also reloads the album from page 1.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class DeleteAlbumTask extends BackgroundWorker {
	private GroupAlbumPhotoListActivity activity;
	private final String targetId;

	DeleteAlbumTask(GroupAlbumPhotoListActivity groupAlbumPhotoListActivity,
			String str) {
		this.activity = groupAlbumPhotoListActivity;
		this.targetId = str;
	}

	protected void onPrepare() {
	}

	protected void onResult(Object paramObject) {
		ResponseBean localResponseBean;
		LoadingDialog.dismissLoading();
		// selectedIndex is zeroed whatever the outcome, so the next batch of uploads starts its
		// size tally from zero.
		this.activity.selectedIndex = 0;
		localResponseBean = (ResponseBean) paramObject;
		AppHelper.showToast(this.activity.context, localResponseBean.getInfo());
		// A successful response restarts paging at 1, so LoadAlbumPhotosTask replaces the list
		// rather than appending to it.
		if (localResponseBean.isSuccess()) {
			this.activity.pageIndex = 1;
			GroupAlbumPhotoListActivity.loadPhotos(this.activity);
		}
	}

	protected Object doInBackground() {
		// selectedIndex is sent as a decimal string. With the kilobyte tally from
		// AlbumPhotoIdsRunnable, 1500 KB of uploads sends "1500".
		return GroupApi.addGroupPhoto(this.activity.groupId,
				this.targetId, this.activity.albumId,
				String.valueOf(this.activity.selectedIndex));
	}
}
