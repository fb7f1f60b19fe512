/*
 * Opens the member info of the tapped user by its user number. If that number is empty, it shows
 * the can_not_find_chat_user toast instead.
 */
package com.quavalia.frog.activities.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.database.AppHelper;

final class UserItemClickListener implements AdapterView.OnItemClickListener {

    private UserListActivity activity;

    UserItemClickListener(UserListActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position + 1 <= size is the same as position < size, so a tap on a row past the loaded
        // users, such as position 10 with 10 users, does nothing.
        if (position + 1 <= activity.users.size()) {
            if (!TextUtils.isEmpty(activity.users.get(position).getUserNo())) {
                MemberInfoOpener.openMemberInfo(activity,
                        activity.users.get(position).getUserNo());
            } else {
                AppHelper.showToast(activity,
                        activity.getString(R.string.can_not_find_chat_user));
            }
        }
    }
}
