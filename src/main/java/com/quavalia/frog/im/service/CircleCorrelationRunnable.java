/*
 * Stores an incoming circle activity notice, which arrives as an XMPP message with a JSON body, as
 * a row of tb_circle_correlation. It then broadcasts the bean on the circle or walk action. The
 * body's values are held in UserInfoBean setters picked by position, for example c_content in
 * phone and c_time in email. The insert reads them back through the bean's getters into the
 * matching columns. IMService supplies the parser and sends the broadcasts. A JSONException while
 * parsing skips both the insert and the broadcasts.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

final class CircleCorrelationRunnable implements Runnable
{
	private final Message message;
	private IMService service;

	CircleCorrelationRunnable(IMService service, Message message)
	{
		this.service = service;
		this.message = message;
	}

	@Override
	public void run()
	{
		try
		{
			UserInfoBean obj = new UserInfoBean();
			HashMap<String, String> map = this.service.jsonParser.toMap(this.message.getBody());

			// Only c_content and c_photo go through g.d before being set. Every other value is
			// kept exactly as received.
			obj.setPhone(g.d(map.get("c_content")));
			obj.setAddress(g.d(map.get("c_photo")));
			obj.setEmail(map.get("c_time"));
			obj.setSignature(map.get("c_user_name"));
			obj.setBirthday(map.get("n_user_id"));
			obj.setHobby(map.get("c_user_no"));
			obj.setCity(map.get("c_user_portrait"));
			obj.setUserName(map.get("n_article_id"));
			obj.setNickName(map.get("c_article_type"));
			obj.setSex(map.get("c_article_content"));
			// The company field fills the is_read column and is always "0", so each new row starts
			// unread.
			obj.setCompany("0");
			obj.setPhoto(map.get("be_c_user_no"));
			obj.setSchool(map.get("be_n_user_id"));
			obj.setOccupation(map.get("be_c_user_name"));
			obj.setIntroduction(map.get("c_comment_type"));

			// 插入圈子相关表
			MessageDao dao = new MessageDao();
			// Columns and values pair up by position: content takes getDecryptedPhone, time takes
			// getDecryptedEmail, coverPhoto takes getDecryptedAddress, and so on. userNo, is_read
			// and commenttype use the plain getters instead of the decrypted ones. Changing the
			// order of one array without the other puts values into the wrong columns.
			if (AppHelper.openDatabase(TApplication.dataManager
					.getUserNo()).insertRow(
					true,
					"tb_circle_correlation",
					new String[] { "content", "time", "coverPhoto",
							"portrait", "nickname", "user_id", "userNo",
							"articleid", "article_type", "article_content",
							"is_read", "usercommentid", "usercommentname",
							"usercommentno", "commenttype"},
					new String[] { obj.getDecryptedPhone(),
							obj.getDecryptedEmail(), obj.getDecryptedAddress(),
							obj.getDecryptedCity(), obj.getDecryptedSignature(),
							obj.getDecryptedBirthday(), obj.getHobby(),
							obj.getDecryptedUserName(),obj.getDecryptedNickName(), obj.getDecryptedSex(),
							obj.getCompany(), obj.getDecryptedSchool(),
							obj.getDecryptedOccupation(), obj.getDecryptedPhoto(),obj.getIntroduction() }))
			{
				// The result of insertRow controls only this log line. The dispatch below runs
				// whether or not the insert succeeded.
				Logger.log("insertCircleCorrelation  添加成功");
			}

			// The dispatch uses getNickName, i.e. c_article_type, the type the row is counted under.
			// "0" gives the circle broadcast and "1" the walk broadcast. Any other value stores the
			// row with no broadcast.
			if("0".equals(obj.getNickName())){
				Intent intent = new Intent();
				// The circle broadcast carries the bean under key_members, while the walk
				// broadcast uses intent_key_serializable, so each receiver must read the key that
				// matches its action.
				intent.putExtra(
						this.service.getString(R.string.key_members), obj);
				intent.setAction("com.quavalia.frog.im.service.circle_correlation_message");
				this.service.sendBroadcast(intent);
			}else if("1".equals(obj.getNickName())){
				Intent intent = new Intent();
				intent.putExtra(
						this.service.getString(R.string.intent_key_serializable), obj);
				intent.setAction("com.quavalia.frog.im.service.walk_correlation_message");
				this.service.sendBroadcast(intent);
			}
			
			// This line is logged even when c_article_type matched neither value and no broadcast
			// was sent.
			Logger.log("与我相关广播发送成功。。。。。。。");

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
