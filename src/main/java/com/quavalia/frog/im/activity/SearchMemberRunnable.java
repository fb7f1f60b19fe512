/*
 * Looks up a user's stored friend info through ChatDao and opens MemberInfoActivity for that user.
 * The user number is always sent as memberuserno, and the membertype is chosen from the stored
 * member type.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.im.data.ChatDao;

final class SearchMemberRunnable implements Runnable {

    /**
     * 查找朋友
     */
    private SearchFriendActivity activity;
    /**
     * 用户ID
     */
    private final String userNo;

    SearchMemberRunnable(SearchFriendActivity activity, String userNo) {
        this.activity = activity;
        this.userNo = userNo;
    }

    /**
     * 打开成员资料
     */
    public final void run() {
        ChatDao chatDao = new ChatDao();
        MemberInfoBean memberInfo = chatDao.getFriendInfo(userNo);

        Bundle bundle = new Bundle();
        bundle.putString("memberuserno", userNo);
        // 根据会员类型决定资料页类型
        if (memberInfo.getUserNo() != null) {
            if (memberInfo.getMemberType() == null) {
                bundle.putInt("membertype", 2);
            } else if ("4".equals(memberInfo.getMemberType())) {
                bundle.putInt("membertype", 8);
            } else if ("2".equals(memberInfo.getMemberType())) {
                bundle.putInt("membertype", 6);
            } else if ("3".equals(memberInfo.getMemberType())) {
                bundle.putInt("membertype", 7);
            } else if ("1".equals(memberInfo.getMemberType())) {
                bundle.putInt("membertype", 2);
            }
        } else {
            bundle.putInt("membertype", 2);
        }
        AppUtils.startActivity(activity, MemberInfoActivity.class, bundle);
    }
}
