/*
 * Reads the user's friends from the local tb_friend table on the given executor and turns each row
 * into a ContactBean with sort keys and a section letter. It keeps only rows whose state is "1" or
 * "3" and sorts them with ItemOrderComparator. onResult passes the finished list to showContacts
 * and then calls refreshList.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.sort.ItemOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

final class LocalContactsLoadTask extends BackgroundWorker {

	private ContactsActivity activity;

	LocalContactsLoadTask(ContactsActivity activity2,
			ExecutorService executorService) {
		super(executorService);
		this.activity = activity2;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Object result) {
		// The unchecked cast relies on doInBackground returning an ArrayList of ContactBean.
		ContactsActivity.showContacts(activity, (ArrayList<ContactBean>) result);
		ContactsActivity.refreshList(activity);
	}

	@Override
	protected final Object doInBackground() {
		ChatDao chatManager = activity.contactHelper;
		// The database opened is the one for TApplication.dataManager's user number.
		DatabaseHelper databaseHelper = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		// The selection, grouping and order arguments are all null, so every row is read and the
		// filtering happens in the loop below.
		Cursor cursor = databaseHelper.query(
				"tb_friend",
				new String[] { "user_id", "rosterid",
						"nickname", "username",
						"portrait", "signature",
						"user_jid", "remark", "sex",
						"type", "weight", "state",
						"userNo", "coverPhoto" }, null, null,
				null, null, null, null);
		ArrayList<ContactBean> contacts = new ArrayList<ContactBean>();
		while (cursor.moveToNext()) {
			ContactBean contact = new ContactBean();
			contact.setUserId(cursor.getString(cursor
					.getColumnIndex("user_id")));
			contact.setEncryptedRosterId(cursor.getString(cursor
					.getColumnIndex("rosterid")));
			contact.setEncryptedAccount(cursor.getString(cursor
					.getColumnIndex("username")));
			contact.setEncryptedNoteName(cursor.getString(cursor
					.getColumnIndex("remark")));
			contact.setType(cursor.getString(cursor
					.getColumnIndex("type")));
			contact.setEncryptedNickName(cursor.getString(cursor
					.getColumnIndex("nickname")));
			contact.setEncryptedPortrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			contact.setEncryptedSignature(cursor.getString(cursor
					.getColumnIndex("signature")));
			contact.setEncryptedUserInfoIdSuffix(cursor.getString(cursor
					.getColumnIndex("user_jid")));
			contact.setRealNameSuffix(cursor.getString(cursor
					.getColumnIndex("sex")));
			contact.setState(cursor.getString(cursor
					.getColumnIndex("state")));
			contact.setWeight(cursor.getString(cursor
					.getColumnIndex("weight")));
			contact.setEncryptedUserNo(cursor.getString(cursor
					.getColumnIndex("userNo")));
			contact.setCoverPhoto(cursor.getString(cursor
					.getColumnIndex("coverPhoto")));
			// The sort keys come from the note name when one is set and from the nickname
			// otherwise; upper-casing them lets the A to Z test below work.
			if (TextUtils.isEmpty(contact.getNoteName())) {
				contact.setPinyin(AppUtils.toPinyin(contact.getNickName())
						.toUpperCase());
				contact.setHeadPinyin(AppUtils
						.toHeadPinyin(contact.getNickName()).toUpperCase());
			} else {
				contact.setPinyin(AppUtils.toPinyin(contact.getNoteName())
						.toUpperCase());
				contact.setHeadPinyin(AppUtils
						.toHeadPinyin(contact.getNoteName()).toUpperCase());
			}
			// Rows of type "2" get the sys_tip string as their header instead of a letter.
			if (contact.getType().equals("2")) {
				contact.setHeadChar(TApplication.appContext
						.getString(R.string.sys_tip));
			} else {
				if (!com.github.mikephil.charting.charts.g.a(contact.getPinyin())) {
					// The first pinyin character chooses the section: "WANG" gives "W", while a
					// leading digit or any character outside A to Z gives "#".
					char c = contact.getPinyin().charAt(0);
					String headChar = "";
					if (c >= 'A' && c <= 'Z') {
						headChar = c + "";
					} else {
						headChar = "#";
					}
					contact.setHeadChar(headChar);
				}
			}
			// Rows in any other state are still built but left out of the list.
			if ("1".equals(contact.getState()) || "3".equals(contact.getState())) {
				contacts.add(contact);
			}
		}
		// Sorting here, off the UI thread, means onResult receives the list already in order.
		Collections.sort(contacts, new ItemOrderComparator());
		cursor.close();
		databaseHelper.close();
		return contacts;
	}

}
