/*
 * Turns an association notice, which arrives as an XMPP message with a JSON body, into an
 * EncryptedPrefs row in tb_association_notice and then tells listeners by broadcast. IMService
 * supplies the JSON parser and is the Context that sends the broadcasts. The message subject sets
 * the notice type and decides whether an older matching row is deleted before the insert. If
 * parsing the body throws a JSONException, nothing is stored or broadcast.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;
import android.database.Cursor;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.EncryptedPrefs;
import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

final class AssociationNoticeRunnable implements Runnable
{
	private final Message message;
	private IMService service;

	AssociationNoticeRunnable(IMService service, Message message)
	{
		this.service = service;
		this.message = message;
	}

	@Override
	public void run()
	{
		AssociationNoticeDao associationDao = new AssociationNoticeDao();

		try
		{
			HashMap<String, String> map = service.jsonParser.toMap(this.message.getBody());

			EncryptedPrefs obj = new EncryptedPrefs();
			obj.setApplyForId(map.get("apply_for_id"));
			obj.setAssociationId(map.get("n_association_id"));
			obj.setAssociationName(map.get("n_association_name"));
			// Each new notice is stored as unread, with read state "0".
			obj.setReadState("0");
			obj.setUserId(map.get("n_user_id"));
			obj.setUserName(map.get("c_user_name"));
			obj.setUserPortrait(map.get("c_user_portrait"));
			obj.setUserNo(map.get("c_user_no"));
			obj.setStatus(map.get("c_status"));
			obj.setReason(map.get("c_reason"));
			// Subjects "314" and "315" set the type to "6" and "5". Any other subject takes c_type
			// from the body, which is null when the key is absent.
			if ("314".equals(message.getSubject()))
			{
				obj.setType("6");
			}
			else if ("315".equals(message.getSubject()))
			{
				obj.setType("5");
			}
			else
			{
				obj.setType(map.get("c_type"));
			}

			// Only subjects "312" and "313" take the replace path. In the lookup, the association
			// id and user number arguments are passed through CryptUtils.encrypt keyed by the
			// current user number, while status and type are compared as they came in.
			if ("312".equals(message.getSubject())
					|| "313".equals(message.getSubject()))
			{
				// 删除同一协会、同一用户、同状态同类型的最新一条旧通知后再插入
				Cursor cursor = AppHelper.openDatabase(TApplication.dataManager.getUserNo())
						.query("tb_association_notice", new String[] { "id" },
								"association_id = ? and userNo = ? and state = ? and  type = ? ",
								new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(), obj.getAssociationId()),
										CryptUtils.encrypt(TApplication.dataManager.getUserNo(), obj.getUserNo()),
										obj.getStatus(), obj.getType() },
								null, null, "id desc ", null);
				String id = null;
				// Only the first row of the id-descending result is read, so at most one old row,
				// the newest, is deleted per notice.
				if (cursor.moveToNext())
				{
					id = cursor.getString(cursor.getColumnIndex("id"));
				}
				cursor.close();

				if (!g.a(id))
				{
					AppHelper.openDatabase(TApplication.dataManager.getUserNo()).deleteRows(true,
							"tb_association_notice", "id = ?", new String[] { id });
				}

				associationDao.insertNotice(obj);
			}
			else
			{
				associationDao.insertNotice(obj);
			}

			// Subject "315" also sends association_notify_agree with the association id. That
			// broadcast goes before the general notify_message broadcast, which every run that
			// gets past parsing sends.
			if ("315".equals(message.getSubject()))
			{

				Intent intent = new Intent();
				intent.putExtra(service.getString(R.string.class_string_key_associationid),
						obj.getAssociationId());
				intent.setAction("com.quavalia.frog.im.service.association_notify_agree");
				service.sendBroadcast(intent);
			}

			Intent intent = new Intent();
			intent.setAction("com.quavalia.frog.im.service.association_notify_message");
			service.sendBroadcast(intent);
			Logger.log("协会通知广播发送成功。。。。。。。");

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
