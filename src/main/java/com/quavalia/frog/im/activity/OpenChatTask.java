/*
 * Opens ChatActivity for the given userNo. It looks up that friend's record and rebuilds the
 * app-wide TApplication.imManager from the activity's chatId, chatName and userNo, with chat type
 * "1". It then fills a Bundle with a back flag and a friend-type flag, registers the chat object
 * and starts the screen with that bundle.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.interf.TApplication;

final class OpenChatTask implements Runnable {
    private NotifacationTransitActivity activity;

    private final String userNo;

    OpenChatTask(NotifacationTransitActivity activity, String userNo) {
        this.activity = activity;
        this.userNo = userNo;
    }

    @Override
    public final void run() {
        new ChatDao();
        MemberInfoBean memberInfo = ChatDao.getFriendInfo(this.userNo);
        TApplication.imManager = null;
        TApplication.imManager = new ChatObjectInfoBean();
        TApplication.imManager.setChatId(activity.chatId);
        TApplication.imManager.setNickName(activity.chatName);
        // The bean's userNo comes from the activity. The userNo passed to this task is used as the
        // target id and as the key for the friend lookup.
        TApplication.imManager.setUserNo(activity.userNo);
        TApplication.imManager.setChatType("1");
        TApplication.imManager.setChatName(activity.chatName);
        TApplication.imManager.setTargetId(this.userNo);
        Bundle bundle = new Bundle();
        // Both flags use string resources as their keys, so the receiving screen must look them up
        // with the same resources.
        bundle.putBoolean(activity.getString(R.string.intent_key_back), true);
        // The R.string.intent_key_friend_type flag is false for relation types 3 and 4. It is true for types 1 and 2,
        // for a null relation, and for a member with no userNo. Any other type leaves it unset.
        if (memberInfo.getUserNo() != null) {
            // A friend note name, when present, becomes the remark; otherwise the remark stays
            // unset.
            if (memberInfo.getNoteName() != null) {
                TApplication.imManager.setRemark(memberInfo.getNoteName());
            }
            if (memberInfo.getMemberType() != null) {
                if ("4".equals(memberInfo.getMemberType()) || "3".equals(memberInfo.getMemberType())) {
                    bundle.putBoolean(activity.getString(R.string.intent_key_friend_type), false);
                } else if (("2".equals(memberInfo.getMemberType())) || ("1".equals(memberInfo.getMemberType()))) {
                    bundle.putBoolean(activity.getString(R.string.intent_key_friend_type), true);
                }
            } else {
                bundle.putBoolean(activity.getString(R.string.intent_key_friend_type), true);
            }
        } else {
            bundle.putBoolean(activity.getString(R.string.intent_key_friend_type), true);
        }
        AppUtils.setChatObject(TApplication.imManager);
        AppUtils.startActivity(activity, ChatActivity.class, bundle);
    }
}
