/*
 * Builds a NoticeBean from a post's author details and the given content, then saves it through
 * ChatDao.saveNewFriend.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.bean.CircleBean;

final class WalkBarInfoSendMessageRunnable implements Runnable {
	private final CircleBean bean;
	private final String content;
	WalkBarInfoSendMessageRunnable(WalkBarInfoActivity activity, CircleBean bean, String content){
		this.bean = bean;
		this.content = content;
	}
	
	@Override
	public void run() {
		NoticeBean noticeBean = new NoticeBean();
		// The author's details go into general notice fields: user id in content, nickname in url,
		// portrait in remark, sex in tag, signature in summary, user number in code, and the post
		// id in both type and createTime.
		noticeBean.setState("4");
		noticeBean.setDetail("1");
		noticeBean.setImageUrl("1");
		noticeBean.setExtra(NoticeBean.defaultMark);
		noticeBean.setContent(bean.getUserId());
		noticeBean.setTitle(content);
		noticeBean.setType(bean.getId());
		noticeBean.setUrl(bean.getNickName());
		noticeBean.setRemark(bean.getPortrait());
		noticeBean.setTag(bean.getSex());
		noticeBean.setSummary(bean.getSignature());
		noticeBean.setCode(bean.getUserNo());
		noticeBean.setCreateTime(bean.getId());
		ChatDao chatDao = new ChatDao();
		chatDao.saveNewFriend(noticeBean); 
	}

}
