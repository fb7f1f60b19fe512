/*
 * Loads one page of stored live-chat messages for ActivitiesLiveChatActivity. doInBackground
 * queries ChatMessageDao with the activity's id, its pageIndex and a page size of 20. onResult
 * merges the page into the activity's chatList, marks other users' messages, rebuilds the date
 * index and scrolls. Page 0 replaces the list and scrolls to the end; later pages go in front.
 */
package com.quavalia.frog.activities.activity;

import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class ChatListLoadTask extends BackgroundWorker {

	private ActivitiesLiveChatActivity activity;
	
	ChatListLoadTask(ActivitiesLiveChatActivity chatActivity, ExecutorService executorService) {
		super(executorService);
		this.activity = chatActivity;
	}

	@Override
	protected final void onPrepare() {
		
	}

	@Override
	protected final void onResult(Object result) {
		
		if (activity.pageIndex == 0) {
			activity.chatList.clear();
		}
		
		ArrayList<ActivityExtraBean> chatCache = (ArrayList<ActivityExtraBean>) result;

		if (chatCache.size() <= 0 && activity.pageIndex < 0) {

			AppHelper.showToast(activity,
					activity.getString(R.string.no_more_info));
		}
		
		for (int i = 0; i < chatCache.size(); i++) {
			
			// Messages from any user other than the logged-in one get self flag "0"; the user's
			// own keep the flag they were loaded with.
			if (!chatCache.get(i).getUserNo().equals(TApplication.dataManager.getUserNo())) {

				chatCache.get(i).setSelfFlag("0");
			}
		}

		// Inserting at index 0 places an older page above the rows already shown.
		activity.chatList.addAll(0, chatCache);
		activity.chatAdapter.buildDateIndex();
		
		if (activity.pageIndex == 0) {
			((ListView) activity.pullListView.getContentView()).setSelection(activity.chatList.size());
		} else {
			((ListView) activity.pullListView.getContentView()).setSelection(chatCache.size() - 1);
		}
		
		activity.chatAdapter.notifyDataSetChanged();
		// Ends the pull-to-refresh indicator once the list is updated.
		activity.pullListView.cancelRefresh();
	}

	@Override
	protected final Object doInBackground() {
		
		return ChatMessageDao.queryMessages(activity.activityId, activity.pageIndex,
				20);
	}
}
