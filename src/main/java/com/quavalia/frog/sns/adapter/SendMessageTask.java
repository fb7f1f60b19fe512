/*
 * Runnable that fills a NoticeBean from a CircleBean and a message string, then saves it as a
 * new-friend notice through ChatDao.
 */
package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.bean.CircleBean;

final class SendMessageTask implements Runnable {
	private final CircleBean item;
	private final String message;

	SendMessageTask(FriendListAdapter adapter, CircleBean item,String message) {
		this.item=item;
		this.message=message;
	}

	@Override
	public void run() {
		// Anything that reads this notice must use the same field mapping. The item id goes into
		// both type and createTime, the user id into content, the nickname into url and the user
		// number into code.
		NoticeBean noticeBean = new NoticeBean();
		noticeBean.setState("4");
		noticeBean.setDetail("1");
		noticeBean.setImageUrl("1");
		noticeBean.setExtra(NoticeBean.defaultMark);
		noticeBean.setContent(item.getUserId());
		noticeBean.setTitle(message);
		noticeBean.setType(item.getId());
		noticeBean.setUrl(item.getNickName());
		noticeBean.setRemark(item.getPortrait());
		noticeBean.setTag(item.getSex());
		noticeBean.setSummary(item.getSignature());
		noticeBean.setCode(item.getUserNo());
		noticeBean.setCreateTime(item.getId());
		new ChatDao().saveNewFriend(noticeBean);
	}
}
