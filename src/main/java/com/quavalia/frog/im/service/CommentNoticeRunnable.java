/*
 * Stores a group album comment notice, taken from an XMPP message's JSON body, as a row of
 * tb_groupalbum_comment and broadcasts it on the comment_withme action. The parsed map is copied
 * into a GroupCommentBean, read back through the bean's decrypted getters for the insert, and the
 * same bean is attached to the broadcast. A JSONException while parsing stops the run before
 * anything is stored or sent.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupCommentBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

final class CommentNoticeRunnable implements Runnable
{
	private final Message message;
	private IMService service;

	CommentNoticeRunnable(IMService service, Message message)
	{
		this.service = service;
		this.message = message;
	}

	@Override
	public void run()
	{
		try
		{
			GroupCommentBean obj = new GroupCommentBean();
			HashMap<String, String> map = this.service.jsonParser.toMap(this.message.getBody());

			// Only c_content and c_photo pass through g.d. The name, time, user and portrait
			// values are set exactly as received.
			obj.setContent(g.d(map.get("c_content")));
			obj.setCoverImages(g.d(map.get("c_photo")));
			obj.setTime(map.get("c_time"));
			obj.setName(map.get("c_user_name"));

			obj.setUserId(map.get("n_user_id"));
			obj.setUserNo(map.get("c_user_no"));
			obj.setPortrait(map.get("c_user_portrait"));
			// nick carries the post id, kept in the postid column.
			obj.setNick(map.get("n_article_id"));

			// 插入评论表
			ChatDao dao = new ChatDao();
			// Columns and values pair up by position, from portrait with getPortraitDecrypted
			// through postid with getNickDecrypted. Keep both arrays in the same order when adding
			// a column.
			if (AppHelper.openDatabase(TApplication.dataManager
					.getUserNo()).insertRow(
					true,
					"tb_groupalbum_comment",
					new String[] { "portrait", "nickname", "user_id",
							"userNo", "time", "content", "coverPhoto",
							"postid" },
					new String[] { obj.getPortraitDecrypted(),
							obj.getNameDecrypted(), obj.getUserIdDecrypted(),
							obj.getUserNoDecrypted(), obj.getTimeDecrypted(),
							obj.getContentDecrypted(),
							obj.getCoverImagesDecrypted(), obj.getNickDecrypted() }))
			{
				Logger.log("insertGroupComment  添加成功");
			}

			// The broadcast is sent even if the insert failed, and the bean travels under
			// intent_key_serializable, where GroupPhotoActivity reads it.
			Intent intent = new Intent();
			intent.putExtra(
					this.service.getString(R.string.intent_key_serializable), obj);
			intent.setAction("com.quavalia.frog.im.service.comment_withme");
			this.service.sendBroadcast(intent);
			Logger.log("与我相关广播发送成功。。。。。。。");

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
