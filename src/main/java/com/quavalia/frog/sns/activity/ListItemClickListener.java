package com.quavalia.frog.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.sns.bean.UserInfoBean;

/**
 * Opens the post a circle message is about. MessageDao.loadCorrelations keeps the post id in
 * userName.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private CircleMessageActivity activity;

	ListItemClickListener(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no header, so the row is the index into messages.
		if (position >= 0 && position < activity.messages.size()) {
			UserInfoBean message = activity.messages.get(position);
			new CircleMessageDetailTask(activity, message.getUserName());
		}
	}
}
