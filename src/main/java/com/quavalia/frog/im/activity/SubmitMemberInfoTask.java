package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.data.ChatDao;

/**
 * Stores a handled, read notice built from the activity's member info, addressed to userNo.
 */
final class SubmitMemberInfoTask implements Runnable {
    private MemberInfoActivity activity;

    private final String userNo;

    SubmitMemberInfoTask(MemberInfoActivity activity, String userNo) {
        this.activity = activity;
        this.userNo = userNo;
    }

    @Override
    public final void run() {
        // Friend type "4" is one of the types NewFriendsLoadTask queries, so this row appears in
        // the new-friends list.
        NoticeBean notice = new NoticeBean();
        notice.setFriendType("4");
        notice.setHandleState("1");
        notice.setReadState("1");
        notice.setMark(NoticeBean.defaultMark);
        // memberInfo is read when the task runs, not when it is built, so it must be set by then.
        notice.setUserId(this.activity.memberInfo.getUserId());
        notice.setTargetUserNo(this.userNo);
        notice.setRealName(this.activity.memberInfo.getRealName());
        notice.setNick(this.activity.memberInfo.getNick());
        notice.setPortrait(this.activity.memberInfo.getPortrait());
        notice.setFriendSex(this.activity.memberInfo.getSex());
        notice.setSign(this.activity.memberInfo.getSign());
        notice.setUserNo(this.activity.memberInfo.getUserNo());
        notice.setUsername(this.activity.memberInfo.getUsername());
        new ChatDao();
        ChatDao.insertNotice(notice);
    }
}
