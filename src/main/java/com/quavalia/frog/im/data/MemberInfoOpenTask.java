/*
 * Opens MemberInfoActivity for a user number after reading the stored friend record through
 * ChatDao.getFriendInfo. The "membertype" extra is chosen from the record's member type: "4" gives
 * 8, "2" gives 6, "3" gives 7, and "1" or null gives 2. A record without a user number also gives
 * 2.
 */
package com.quavalia.frog.im.data;

import android.content.Context;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.activity.MemberInfoActivity;
import com.quavalia.frog.im.bean.MemberInfoBean;

final class MemberInfoOpenTask implements Runnable {
	private final String userNo;
	private final Context context;

	MemberInfoOpenTask(String s,
			Context context) {
		this.userNo = s;
		this.context = context;
	}

	@Override
	public final void run() {
		new ChatDao();
		MemberInfoBean memberInfoBean = ChatDao.getFriendInfo(userNo);
		Bundle bundle = new Bundle();
		bundle.putString("memberuserno", userNo);
		// Any other non-null member type leaves the bundle without a membertype extra.
		if (memberInfoBean.getUserNo() != null) {
			if (memberInfoBean.getMemberType() == null)
				bundle.putInt("membertype", 2);
			else if ("4".equals(memberInfoBean.getMemberType()))
				bundle.putInt("membertype", 8);
			else if ("2".equals(memberInfoBean.getMemberType()))
				bundle.putInt("membertype", 6);
			else if ("3".equals(memberInfoBean.getMemberType()))
				bundle.putInt("membertype", 7);
			else if ("1".equals(memberInfoBean.getMemberType()))
				bundle.putInt("membertype", 2);
		} else {
			bundle.putInt("membertype", 2);
		}
		AppUtils.startActivity(context, MemberInfoActivity.class,
				bundle);
	}
}
