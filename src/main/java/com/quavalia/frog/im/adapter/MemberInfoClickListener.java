/*
 * Opens MemberInfoActivity for the user in a notice row. It passes the notice's code as
 * memberuserno, and a membertype of 2 when the notice state is "3", otherwise 5. It reads the
 * adapter's package-visible context to start the activity.
 */
package com.quavalia.frog.im.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.activity.MemberInfoActivity;
import com.quavalia.frog.im.bean.NoticeBean;

final class MemberInfoClickListener implements View.OnClickListener {

	private final NoticeBean notice;
	private NotificationAdapter adapter;

	MemberInfoClickListener(NotificationAdapter notificationAdapter, NoticeBean notice) {
		this.adapter = notificationAdapter;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString("memberuserno", notice.getCode());
		if(notice.getState().equals("3")){
			data.putInt("membertype", 2);
		}else {
			data.putInt("membertype", 5);
		}
		AppUtils.startActivity(adapter.context,
				MemberInfoActivity.class, data);
	}

}
