package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Stores the local copy of a post that is still being sent in tb_friend_message. Like the rows
 * MessageDao.listUnsentMessages reads, message_id is kept as it is, the other fields encrypted
 * with the user key, and the send state and post type go to sendpoststate and posttype.
 */
final class SavePostRunnable implements Runnable {
	private final CircleBean bean;

	SavePostRunnable(SendPostActivity activity, CircleBean bean) {
		this.bean = bean;
	}

	@Override
	public final void run() {
		String[] columns = { "message_id", "send_object_id", "nickname", "sex", "portrait",
				"message", "images", "praise", "signature", "send_time", "coverPhoto",
				"location_city", "isshare", "shareurl", "sharetitle", "sendpoststate", "posttype" };
		String[] values = { bean.getPostsId(), bean.getDecryptedUserId(),
				bean.getDecryptedNickName(), bean.getDecryptedSex(), bean.getDecryptedPortrait(),
				bean.getDecryptedContent(), bean.getDecryptedImages(), bean.getPraiseCounts(),
				bean.getDecryptedSignature(), bean.getTime(), bean.getCoverPhoto(),
				bean.getDecryptedLocationCity(), bean.getDecryptedIsShare(),
				bean.getDecryptedShareUrl(), bean.getDecryptedShareTitle(), bean.getIsSend(),
				bean.getTag() };
		AppHelper.openDatabase(TApplication.dataManager.getUserNo()).insertRow(true,
				"tb_friend_message", columns, values);
	}
}
