/*
 * Copies the comments and praises of one circle post into the local database off the UI thread.
 * For each comment it looks up tb_review by comment id, run through CryptUtils.encrypt with the
 * user number, and inserts a row only when no match exists, so repeated syncs add no duplicate
 * reviews. Praises are handed to MessageDao.savePraises in one call. An outer database handle
 * stays open for the inserts, while each lookup opens and closes its own handle.
 */
package com.quavalia.frog.sns.activity;

import android.database.Cursor;

import java.util.ArrayList;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class CircleReviewSyncRunnable implements Runnable {

	private final CircleBean circle;

	CircleReviewSyncRunnable(CircleActivity activity, CircleBean circle) {
		this.circle = circle;
	}

	@Override
	public void run() {
		new MessageDao();
		final ArrayList<CommentBean> 	listComment = this.circle.getListComments();
		//update comment
		final DatabaseHelper hepler = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		// Column names for insertRow, matched by position with the values array below.
		final String[] fields = {"message_id","comment_id","user_id","nickname","","is_praise","portrait","message","send_time","user_info_id","usercommentid","usercommentname", "userCommentPortrait"};
		for(CommentBean bean : listComment){
			final String 				conId 		= bean.getCommentId();
			final DatabaseHelper		helper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
			final ArrayList<CommentBean> 	list = new ArrayList<CommentBean>();
			// Stored comment_id values are compared in encrypted form, so the lookup key has to be
			// encrypted the same way.
			final String[] 				params = {CryptUtils.encrypt(TApplication.dataManager.getUserNo(), conId)};
			final Cursor cursor =  helper.query("tb_review", new String[]{"*"}, "comment_id = ? ", params , null, null, null, null);
			if(cursor.getCount() > 0){
				// Matching rows are read into CommentBean objects through the encrypted setters;
				// only the size of the resulting list is used below.
				while( cursor.moveToNext()){
					final CommentBean 	comment		= new CommentBean();
					comment.setEncryptedPostsId(cursor.getString(cursor		.getColumnIndex("message_id")));
					comment.setEncryptedCommentId(cursor.getString(cursor	.getColumnIndex("comment_id")));
					comment.setEncryptedUserId(cursor.getString(cursor		.getColumnIndex("user_id")));
					comment.setEncryptedNickName(cursor.getString(cursor	.getColumnIndex("nickname")));
					comment.setEncryptedPortrait(cursor.getString(cursor	.getColumnIndex("portrait")));
					comment.setEncryptedCommentContent(cursor.getString(cursor.getColumnIndex("message")));
					comment.setEncryptedCommentTime(cursor.getString(cursor	.getColumnIndex("send_time")));// review time
					comment.setEncryptedUserInfoId(cursor.getString(cursor	.getColumnIndex("user_info_id")));
					comment.setEncryptedUserCommentId(cursor.getString(cursor	.getColumnIndex("usercommentid")));
					comment.setEncryptedUserCommentName(cursor.getString(cursor	.getColumnIndex("usercommentname")));					
					comment.setEncryptedUserCommentPortrait(cursor.getString(cursor	.getColumnIndex("userCommentPortrait")));
					list.add(comment);
				}
			}
			cursor.close();
			helper.close();
			
			int size = list.size();
			if(size == 0){ // no such review
				
				// Values come from the decrypted getters in the same order as fields; the fifth
				// and sixth positions, the latter being is_praise, are left null.
				final String[] values = {
						bean.getDecryptedPostsId(),
						bean.getDecryptedCommentId(),
						bean.getDecryptedUserId(),
						bean.getDecryptedNickName(),
						null,
						null,
						bean.getDecryptedPortrait(),
						bean.getDecryptedCommentContent(),
						bean.getDecryptedCommentTime(),// review time
						bean.getDecryptedUserInfoId(),
						bean.getDecryptedUserCommentId(),
						bean.getDecryptedUserCommentName(),
						bean.getDecryptedUserCommentPortrait()};
				hepler.insertRow(true, "tb_review", fields, values);
			}
		}
		// The outer handle is closed only after every comment has been checked.
		hepler.close();
		
		final ArrayList<PraiseBean> listPraise = this.circle.getListPraise();
		new MessageDao().savePraises(listPraise);
	}

}
