/*
 * Reads the current user's stored association notices from the local database on the supplied
 * executor and shows them in AssociationNotifyActivity. Each row becomes an EncryptedPrefs. The
 * new list replaces notifyList, and either the list view or the empty view shows, depending on
 * whether any rows came back.
 */
package com.quavalia.frog.associtation.activity;

import android.database.Cursor;
import android.view.View;

import com.quavalia.frog.associtation.bean.EncryptedPrefs;
import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class NotifyListLoadTask extends BackgroundWorker
{

	private AssociationNotifyActivity activity;

	/**
	 * The executor goes to BackgroundWorker, so the caller decides where the query runs.
	 */
	NotifyListLoadTask(AssociationNotifyActivity activity,
			ExecutorService executor)
	{
		super(executor);
		this.activity = activity;
	}

	@Override
	protected final void onPrepare()
	{
	}

	@Override
	protected final void onResult(Object result)
	{
		// The list is replaced rather than appended to, so a reload never duplicates notices.
		activity.notifyList.clear();
		activity.notifyList.addAll((ArrayList<EncryptedPrefs>) result);
		if (activity.notifyList.size() == 0)
		{
			// Empty results hide the list and add emptyView; any results remove emptyView again.
			activity.listView.setVisibility(View.GONE);
			activity.containerLayout.addView(activity.emptyView);
		}
		else
		{
			activity.listView.setVisibility(View.VISIBLE);
			activity.containerLayout.removeView(activity.emptyView);
		}
		activity.notifyAdapter.notifyDataSetChanged();
	}

	@Override
	protected final Object doInBackground()
	{
		AssociationNoticeDao notifyManager = activity.notifyManager;
		// The database is opened by user number, so rows come from the current user's database.
		DatabaseHelper dbHelper = AppHelper
				.openDatabase(TApplication.dataManager.getUserNo());
		// With an empty selection every row is read, highest id first.
		Cursor cursor = dbHelper.query("tb_association_notice",
				new String[]
				{ "apply_for_id", "id", "association_id",
						"associtation_name", "friend_id", "userNo",
						"friend_nick", "friend_portrait", "type",
						"is_read", "content", "state" }, "",
				null, null, null, "id desc ", null);

		ArrayList<EncryptedPrefs> list = new ArrayList<EncryptedPrefs>();
		while (cursor.moveToNext())
		{

			EncryptedPrefs sa = new EncryptedPrefs();
			// Columns map to setters by name, not by letter order: state goes to setStoredK and
			// content to setStoredL. Keep this mapping in step with whatever reads these fields.
			sa.setStoredB(cursor.getString(cursor.getColumnIndex("apply_for_id")));
			sa.setStoredA(cursor.getString(cursor.getColumnIndex("id")));
			sa.setEncryptedStoredC(cursor.getString(cursor.getColumnIndex("association_id")));
			sa.setEncryptedStoredD(cursor.getString(cursor.getColumnIndex("associtation_name")));
			sa.setEncryptedStoredE(cursor.getString(cursor.getColumnIndex("friend_id")));
			sa.setEncryptedStoredF(cursor.getString(cursor.getColumnIndex("userNo")));
			sa.setEncryptedStoredG(cursor.getString(cursor.getColumnIndex("friend_nick")));
			sa.setEncryptedStoredH(cursor.getString(cursor.getColumnIndex("friend_portrait")));
			sa.setStoredI(cursor.getString(cursor.getColumnIndex("type")));
			sa.setStoredJ(cursor.getString(cursor.getColumnIndex("is_read")));
			sa.setStoredL(cursor.getString(cursor.getColumnIndex("content")));
			sa.setStoredK(cursor.getString(cursor.getColumnIndex("state")));
			list.add(sa);
		}
		// Both are closed only after every row is copied, so the returned list no longer depends
		// on the cursor.
		cursor.close();
		dbHelper.close();

		return list;
	}
}
