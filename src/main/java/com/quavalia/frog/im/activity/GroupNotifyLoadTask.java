/*
 * Reads every stored group notification for the current user on the given executor and shows them
 * on the notify screen. doInBackground queries tb_group_notice newest id first and copies each
 * row's twelve columns into a GroupNotifyBean. onResult replaces the activity's notifies list with
 * the result, toggles between the list and the empty container, and refreshes the adapter.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;
import android.view.View;

import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class GroupNotifyLoadTask extends BackgroundWorker {
	private GroupNotifyActivity activity;

	GroupNotifyLoadTask(GroupNotifyActivity activity, ExecutorService mExecutor) {
		super(mExecutor);
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final void onResult(Object result) {
		// Clearing first makes each load replace the list rather than append. An empty result
		// shows the container in place of the list.
		activity.notifies.clear();
		activity.notifies.addAll((ArrayList<GroupNotifyBean>) result);

		if (activity.notifies.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.container.setVisibility(View.VISIBLE);
		} else {
			activity.container.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final Object doInBackground() {
		// No selection, grouping or limit is passed, so every row comes back, and "id desc" puts
		// the highest id first.
		Cursor cursor = AppHelper.openDatabase(TApplication.dataManager.getUserNo()).query("tb_group_notice",
			new String[] { "group_id", "group_number", "group_name", "group_portrait", "friend_id", "user_jid",
				"userNo", "friend_nick", "friend_portrait", "type", "is_read", "is_mine" }, null, null, null, null,
			"id desc", null);
		ArrayList<GroupNotifyBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			GroupNotifyBean notify = new GroupNotifyBean();
			notify.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
			notify.setGroupNumber(cursor.getString(cursor.getColumnIndex("group_number")));
			notify.setGroupName(cursor.getString(cursor.getColumnIndex("group_name")));
			notify.setGroupPortrait(cursor.getString(cursor.getColumnIndex("group_portrait")));
			// The member columns go to the setters named Encrypted as raw strings; this code
			// applies no conversion.
			notify.setMemberIdEncrypted(cursor.getString(cursor.getColumnIndex("friend_id")));
			notify.setMemberJidEncrypted(cursor.getString(cursor.getColumnIndex("user_jid")));
			notify.setMemberUserNoEncrypted(cursor.getString(cursor.getColumnIndex("userNo")));
			notify.setMemberNickEncrypted(cursor.getString(cursor.getColumnIndex("friend_nick")));
			notify.setMemberPortraitEncrypted(cursor.getString(cursor.getColumnIndex("friend_portrait")));
			notify.setNoticeType(cursor.getString(cursor.getColumnIndex("type")));
			notify.setIsRead(cursor.getString(cursor.getColumnIndex("is_read")));
			notify.setIsMine(cursor.getString(cursor.getColumnIndex("is_mine")));
			list.add(notify);
		}
		cursor.close();
		return list;
	}
}
