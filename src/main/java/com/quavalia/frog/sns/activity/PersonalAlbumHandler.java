package com.quavalia.frog.sns.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.bean.ResponseBean;

import java.util.ArrayList;

/**
 * Brings album results back to the UI thread. what 1 is a page from the server (the feed
 * adapter's LoadMoreTask), 2 the cached posts read when the screen opens
 * (PersonalAlbumPageRunnable) and 3 cached posts read after a failed load
 * (PersonalAlbumFetchRunnable, PersonalAlbumRefreshRunnable).
 */
final class PersonalAlbumHandler extends Handler {
	private PersonalAlbumActivity activity;

	PersonalAlbumHandler(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.handleLoadResult((ResponseBean) msg.obj);
			break;
		case 2:
			// The cached posts show at once; the server's first page then replaces them.
			activity.posts.clear();
			activity.posts.addAll((ArrayList<CircleBean>) msg.obj);
			activity.adapter.buildDateIndex();
			activity.adapter.notifyDataSetChanged();
			activity.needRefresh = true;
			new PersonalAlbumPageLoadTask(activity, activity.userId);
			break;
		case 3:
			// Cached posts stand in for a page that could not be loaded.
			activity.posts.addAll((ArrayList<CircleBean>) msg.obj);
			activity.adapter.buildDateIndex();
			activity.adapter.notifyDataSetChanged();
			activity.listView.cancelRefresh();
			break;
		default:
			break;
		}
	}
}
