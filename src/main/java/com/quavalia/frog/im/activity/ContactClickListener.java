/*
 * Routes a tap on a contact row to the matching screen. Three fixed user ids mark special rows:
 * "-100" opens NewFriendsActivity, "-110" opens ServiceChatActivity with the row's portrait and
 * nickname, and "-120" opens GroupListActivity. Any other id opens the member's info through
 * ContactsActivity.openMemberInfo.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;

final class ContactClickListener implements AdapterView.OnItemClickListener {
	private ContactsActivity activity;

	ContactClickListener(ContactsActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A tap at a position equal to displayList's size does nothing, so only rows backed by a
		// contact are handled.
		if (position != activity.displayList.size()) {
			if (((ContactBean) activity.displayList.get(position)).getUserId()
					.equals("-100")) {
				// 新的朋友
				ContactsActivity.updateItemCount(activity, 0, 0);
				// Request code 2 tags the result from NewFriendsActivity. The result, the
				// broadcast and the reload that follow tell this screen, and any receiver of the
				// newfriendtips action, that the new-friend count is now zero.
				AppUtils.startActivityForResult(activity,
						com.quavalia.frog.im.activity.NewFriendsActivity.class,
						2);
				activity.setResult(Activity.RESULT_OK);
				Intent reIntent = new Intent();
				reIntent.putExtra("newfriendcount", 0);
				reIntent.setAction("com.quavalia.frog.im.newfriendtips");
				activity.sendBroadcast(reIntent);
				activity.reloadContacts();
			} else if (((ContactBean) activity.displayList.get(position))
					.getUserId().equals("-110")) {
				// The portrait goes under the portrait key and the nickname under the user-name
				// key. ServiceChatActivity reads the portrait value as its peer id.
				Bundle bundle = new Bundle();
				bundle.putString(activity.getString(R.string.extra_portrait),
						((ContactBean) activity.displayList.get(position))
								.getPortrait());
				bundle.putString(activity.getString(R.string.extra_user_name),
						((ContactBean) activity.displayList.get(position))
								.getNickName());
				AppUtils.startActivity(activity,
						com.quavalia.frog.im.activity.ServiceChatActivity.class, bundle);
			} else if (((ContactBean) activity.displayList.get(position))
					.getUserId().equals("-120")) {
				AppUtils.startActivity(activity,
						com.quavalia.frog.im.activity.GroupListActivity.class);
			} else {
				ContactsActivity.openMemberInfo(activity,
						(ContactBean) activity.displayList.get(position));
			}
		}
	}
}
