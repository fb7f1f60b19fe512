/*
 * Opens a member's info screen for a user number, after looking up the member's type through
 * ChatDao.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.activity.MemberInfoActivity;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.im.data.ChatDao;

final class OpenMemberInfoRunnable implements Runnable {
	private final String userNo;
	private final Context context;
	
	OpenMemberInfoRunnable(String userNo,Context c){
		this.userNo = userNo;
		this.context = c;
	}

	@Override
    public final void run() {
        ChatDao dao = new ChatDao();
        // The lookup runs on whatever thread calls run.
        MemberInfoBean bean = dao.getFriendInfo(userNo);
        Bundle bundle = new Bundle();
        bundle.putString("memberuserno", userNo);
        // A null type sends 1, and the types "4", "2", "3" and "1" send 8, 6, 7 and 2; any other
        // non-null type puts no membertype extra at all.
        if (bean.getMemberType() != null) {
            if ("4".equals(bean.getMemberType())) {
                bundle.putInt("membertype", 8);
            } else if ("2".equals(bean.getMemberType())) {
                bundle.putInt("membertype", 6);
            } else if ("3".equals(bean.getMemberType())) {
                bundle.putInt("membertype", 7);
            } else if ("1".equals(bean.getMemberType())) {
                bundle.putInt("membertype", 2);
            }
        } else {
            bundle.putInt("membertype", 1);
        }
        // The user number is passed whichever type branch ran.
        AppUtils.startActivity(context, MemberInfoActivity.class, bundle);

    }
}
