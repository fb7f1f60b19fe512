/*
 * Filters the contact list as the search text changes. After each edit it rebuilds
 * activity.displayList from friendList and sets the shared needsRefresh flag. It then rebuilds the
 * adapter's letter index and refreshes the list.
 */
package com.quavalia.frog.im.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.image.Logger;

final class ContactSearchWatcher implements TextWatcher {
	private ContactsActivity activity;

	ContactSearchWatcher(ContactsActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.displayList.clear();
		String filter = activity.searchEditText.getText().toString().trim()
				.toUpperCase();
		Logger.log("afterTextChanged==>>" + filter);
		// An empty filter restores every friend and inserts systemEntries at index 0, so those
		// entries lead the list. needsRefresh becomes true only on this path.
		if (TextUtils.isEmpty(filter)) {
			ContactsActivity.needsRefresh = true;
			activity.displayList.addAll(activity.friendList);
			activity.displayList.addAll(0, activity.systemEntries);
		} else {
			ContactsActivity.needsRefresh = false;
			// A non-empty filter keeps only friends and leaves out systemEntries. Nickname matches
			// ignore case, while pinyin and head-pinyin are compared unchanged against the
			// upper-cased filter. Example: typing " zh " gives "ZH", which matches the nickname
			// "Zhang" through "ZHANG".
			for (int i = 0, n = activity.friendList.size(); i < n; i++) {
				ContactBean contact = (ContactBean) activity.friendList.get(i);
				Logger.log("contactbean" + contact.toString());
				if (contact.getNickName().toUpperCase().indexOf(filter) != -1
						|| contact.getPinyin().indexOf(filter) != -1
						|| contact.getHeadPinyin().indexOf(filter) != -1) {
					activity.displayList.add(contact);
				}
			}
		}
		// Runs on both paths, after displayList holds its final contents.
		activity.adapter.buildLetterIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
	}

}
