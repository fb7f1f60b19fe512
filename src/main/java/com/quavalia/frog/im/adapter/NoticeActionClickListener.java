/*
 * Sends a broadcast when a notice's action button is tapped, picking the action and extras from
 * the notice state: "2" for a friend request, and "5" or "6" for the group actions. The notify_*
 * extra keys are read from string resources through the adapter's context, so receivers must look
 * them up from the same resources. The list position is sent under notify_position for state "2"
 * and under notify_notifyid for "5" and "6".
 */
package com.quavalia.frog.im.adapter;

import android.content.Intent;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.NoticeBean;

final class NoticeActionClickListener implements View.OnClickListener {

	private final NoticeBean notice;
	private final int position;
	private NotificationAdapter adapter;

	NoticeActionClickListener(NotificationAdapter notificationAdapter, NoticeBean notice,
			int position) {
		this.adapter = notificationAdapter;
		this.notice = notice;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (notice.getState().equals("2")) {
			intent.setAction("com.quavalia.frog.im.service.IMService.verifyfriend");
			intent.putExtra("newfriendJid", notice.getTitle());
			intent.putExtra("newfriendno", notice.getCode());
			intent.putExtra(adapter.context.getString(R.string.notify_position), position);
		} else if (notice.getState().equals("5")) {
			intent.setAction("com.quavalia.frog.im.service.agreeaddgroup");
			// Notice fields are sent under other meanings: title goes out as notify_code, code as
			// notify_status, tag as notify_extend and url as notify_desc.
			intent.putExtra(adapter.context.getString(R.string.notify_code), notice.getTitle());
			intent.putExtra(adapter.context.getString(R.string.notify_status), notice.getCode());
			intent.putExtra(adapter.context.getString(R.string.notify_type), notice.getType());
			intent.putExtra(adapter.context.getString(R.string.notify_notifyid), position);
			intent.putExtra(adapter.context.getString(R.string.notify_extend), notice.getTag());
			intent.putExtra(adapter.context.getString(R.string.notify_desc), notice.getUrl());
		} else if (notice.getState().equals("6")) {
			intent.setAction("com.quavalia.frog.im.service.receiveinvite");
			intent.putExtra(adapter.context.getString(R.string.notify_code), notice.getTitle());
			intent.putExtra(adapter.context.getString(R.string.notify_notifyid), position);
			intent.putExtra(adapter.context.getString(R.string.notify_status), notice.getCode());
			intent.putExtra(adapter.context.getString(R.string.notify_type), notice.getType());
			// For state "6", notify_extend carries the remark instead of the tag.
			intent.putExtra(adapter.context.getString(R.string.notify_extend), notice.getRemark());
		}
		adapter.context.sendBroadcast(intent);
	}

}
