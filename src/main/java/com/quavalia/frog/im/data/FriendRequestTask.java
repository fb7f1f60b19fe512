/*
 * Handles an incoming friend request from jid. It fetches the sender's profile through
 * ContactAction.queryMemberInfo, using the user number before the last "@", and packs it into a
 * NoticeBean. A NewFriendNotifyTask is then queued to store and announce the request. If the
 * response is not successful, the request is dropped without any further action.
 */
package com.quavalia.frog.im.data;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.bean.ResponseBean;

final class FriendRequestTask implements Runnable {
	private MessageSender owner;
	private final String jid;

	FriendRequestTask(MessageSender paramMessageSender, String jid) {
		this.owner = paramMessageSender;
		this.jid = jid;
	}

	@Override
	public final void run() {
		new ContactAction();
		ResponseBean localResponseBean = ContactAction
				.queryMemberInfo(this.jid.substring(0,
						this.jid.lastIndexOf("@")));
		if (!localResponseBean.isSuccess())
			return;
		MemberInfoBean localMemberInfoBean = (MemberInfoBean) localResponseBean
				.getData();
		// Field layout: title is the jid, code the user number, content the userId, url the nick,
		// remark the portrait, tag the sex, summary the sign and createTime the username.
		// AgreeFriendTask and FriendMessageTask read url, remark and createTime back by this
		// layout.
		NoticeBean newFriendBean = new NoticeBean();
		newFriendBean.setTitle(this.jid);
		newFriendBean.setCode(this.jid.substring(0, this.jid.lastIndexOf("@")));
		newFriendBean.setContent(localMemberInfoBean.getUserId());
		newFriendBean.setUrl(localMemberInfoBean.getNick());
		newFriendBean.setRemark(localMemberInfoBean.getPortrait());
		newFriendBean.setTag(localMemberInfoBean.getSex());
		newFriendBean.setSummary(localMemberInfoBean.getSign());
		newFriendBean.setCreateTime(localMemberInfoBean.getUsername());
		newFriendBean.setState("2");
		newFriendBean.setDetail("0");
		newFriendBean.setImageUrl("0");
		newFriendBean.setExtra("1");
		AppUtils.execute(new NewFriendNotifyTask(this.owner, newFriendBean));
	}
}
