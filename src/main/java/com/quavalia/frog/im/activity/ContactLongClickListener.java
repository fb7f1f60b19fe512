/*
 * Handles long presses on contact rows by asking for confirmation before deleting a friend.
 * Out-of-range positions and the fixed "-100", "-110" and "-120" rows return false, which leaves
 * the event unconsumed. Any other row shows a confirm dialog whose DeleteFriendListener keeps this
 * listener and the pressed position.
 */
package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;

final class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-visible so DeleteFriendListener can reach the activity through this listener.
     */
    ContactsActivity activity;

    ContactLongClickListener(ContactsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
                                               int position, long id) {
        if (position >= activity.displayList.size()) {
            return false;
        }
        if (!"-110"
                .equals(((ContactBean) activity.displayList.get(position))
                        .getUserId())
                && !"-100"
                .equals(((ContactBean) activity.displayList.get(position))
                        .getUserId())
                && !"-120"
                .equals(((ContactBean) activity.displayList.get(position))
                        .getUserId())) {
            AppUtils.showConfirmDialog(activity, activity.getString(R.string.sys_hint),
                    activity.getString(R.string.delete_friend_tips), new DeleteFriendListener(this, position));
        } else {
            return false;
        }
        // Returning true tells the AdapterView that this callback consumed the long press.
        return true;
    }
}
