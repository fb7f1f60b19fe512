/*
 * Loads the friend user numbers from ChatDao on the given executor and replaces
 * FriendSearchView.contacts with them.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class ContactsLoadTask extends BackgroundWorker {

	private FriendSearchView owner;

	ContactsLoadTask(FriendSearchView friendSearchView,ExecutorService pool) {
		super(pool);
		owner = friendSearchView;
	}

	@Override
	protected void onPrepare() {

	}
	
	@Override
	protected void onResult(Object paramObject) {
		// Clearing first makes the list a snapshot of the latest load rather than piling up
		// entries across loads.
		owner.contacts.clear();
		owner.contacts.addAll((ArrayList<String>)paramObject);
	}

	@Override
	protected Object doInBackground() {
		ChatDao cd = new ChatDao();
		ArrayList<String> arrayList = cd.getFriendUserNos();
		return arrayList;
	}

}
