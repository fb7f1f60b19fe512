/*
 * Loads one page of photos for the current album and merges it into the photo grid. doInBackground
 * requests roomAction.getPhotoAlbumPhoto for albumId at pageIndex, ten per page, and parses the
 * datalist field into PictureBean objects. onResult removes the loading view, then either appends
 * the page and advances pageIndex or reports the failure. Page 1 replaces the list and later pages
 * extend it, so other tasks set pageIndex to 1 before calling loadPhotos to force a full reload.
 */
package com.quavalia.frog.im.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.PictureBean;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

final class LoadAlbumPhotosTask extends BackgroundWorker {
	/**
	 * Package-visible so that AlbumRetryClickListener can reach the activity's views through this
	 * task.
	 */
	final GroupAlbumPhotoListActivity activity;

	LoadAlbumPhotosTask(GroupAlbumPhotoListActivity groupAlbumPhotoListActivity) {
		this.activity = groupAlbumPhotoListActivity;
	}

	protected void onPrepare() {
	}

	protected void onResult(Object paramObject) {
		ResponseBean localResponseBean = (ResponseBean) paramObject;
		// The loading view is removed on both outcomes.
		GroupAlbumPhotoListActivity
				.removeViewSafely(this.activity.contentLayout,
						this.activity.loadingView);
		if (localResponseBean.isSuccess()) {
			// Page 1 is a fresh load, so the old photos are dropped before the new ones are added.
			if (1 == this.activity.pageIndex) {
				this.activity.photoList.clear();
			}
			ArrayList<PictureBean> localArrayList = (ArrayList<PictureBean>) localResponseBean
					.getData();
			this.activity.photoList.addAll(localArrayList);
			this.activity.photoAdapter.notifyDataSetChanged();
			// The pull-to-refresh state is ended on both outcomes.
			this.activity.photoGrid.onRefreshComplete();
			// pageIndex is advanced only on success, so a failed page is asked for again next
			// time. After page 2 loads, it becomes 3.
			this.activity.pageIndex = (1 + this.activity.pageIndex);
		} else {
			this.activity.photoGrid.onRefreshComplete();
			// A failure on the first page shows a clickable error view under the title bar. On
			// later pages the loaded photos stay and only a toast appears.
			if (1 == this.activity.pageIndex) {
				this.activity.footerView = this.activity.createErrorView();
				this.activity.footerView
						.setOnClickListener(new AlbumRetryClickListener(this));
				GroupAlbumPhotoListActivity.addViewBelow(
						this.activity.contentLayout, this.activity.footerView,
						R.id.title);
			} else {
				AppHelper
						.showLongToast(this.activity, localResponseBean.getInfo());
			}
		}
	}

	protected Object doInBackground() {
		GroupApi photoLoader = this.activity.photoLoader;
		String str1 = this.activity.albumId;
		String str2 = String.valueOf(this.activity.pageIndex);
		HashMap<String, String> localHashMap = AppUtils
				.createParams("roomAction.getPhotoAlbumPhoto");
		localHashMap.put("n_photo_album_id", str1);
		// The page size is fixed at ten here.
		localHashMap.put("numPerPage", "10");
		localHashMap.put("pageNum", str2);
		ResponseBean localResponseBean = AppUtils
				.request(localHashMap);
		Logger.logWithTag("requestAlbunPhoto=====>",
				localResponseBean.toString());
		// The data is parsed only for a successful response. onResult then casts getData to an
		// ArrayList of PictureBean.
		if (localResponseBean.isSuccess()) {
			BaseBean
					.parseResponseField(localResponseBean, PictureBean.class,
							"datalist");
		}
		return localResponseBean;
	}
}
