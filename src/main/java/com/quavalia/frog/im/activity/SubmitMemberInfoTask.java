/*
 * Saves a new-friend notice for the member being shown. It fills a NoticeBean from the activity's
 * memberInfo plus the given userNo, sets the state to "4" and fixed values for detail, image URL
 * and extra, and stores it with ChatDao.saveNewFriend.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.data.ChatDao;

final class SubmitMemberInfoTask implements Runnable {
    private MemberInfoActivity activity;

    private final String userNo;

    SubmitMemberInfoTask(MemberInfoActivity activity, String userNo) {
        this.activity = activity;
        this.userNo = userNo;
    }

    @Override
    public final void run() {
        NoticeBean notice = new NoticeBean();
        // NewFriendsLoadTask fills the state from friend_type and includes type 4 among the rows
        // it lists.
        notice.setState("4");
        notice.setDetail("1");
        notice.setImageUrl("1");
        notice.setExtra(NoticeBean.defaultMark);
        notice.setContent(this.activity.memberInfo.getUserId());
        notice.setTitle(this.userNo);
        notice.setType(this.activity.memberInfo.getRealName());
        notice.setUrl(this.activity.memberInfo.getNick());
        notice.setRemark(this.activity.memberInfo.getPortrait());
        notice.setTag(this.activity.memberInfo.getSex());
        notice.setSummary(this.activity.memberInfo.getSign());
        notice.setCode(this.activity.memberInfo.getUserNo());
        notice.setCreateTime(this.activity.memberInfo.getUsername());
        new ChatDao();
        ChatDao.saveNewFriend(notice);
    }
}
