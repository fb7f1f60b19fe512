/*
 * Fetches recommended rooms from the owner's GroupApi. On success it replaces
 * GroupListView.groups, refreshes the adapter, ends the pull refresh and scrolls the list to the
 * top.
 */
package com.quavalia.frog.im.view;

import android.widget.ListView;

import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class GroupListLoadTask extends BackgroundWorker {

	private GroupListView owner;

	GroupListLoadTask(GroupListView groupListView) {
		super();
		this.owner = groupListView;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onResult(Object paramObject) {
		ResponseBean data = (ResponseBean) paramObject;
		// The loading overlay is removed before the outcome is checked, so it also disappears on
		// failure; a failed load leaves the previous groups in place.
		GroupListView.removeFromLayout(this.owner.parentLayout, this.owner.loadingView);
		if (data.isSuccess()) {
			this.owner.groups.clear();
			this.owner.groups.addAll((ArrayList<GroupBean>) data.getData());
			this.owner.adapter.notifyDataSetChanged();
			this.owner.listView.onRefreshComplete();
			((ListView) this.owner.listView.getContentView()).setSelection(0);
		}
	}

	@Override
	protected Object doInBackground() {
		return owner.dataManager.getRecommendedRooms();
	}

}
