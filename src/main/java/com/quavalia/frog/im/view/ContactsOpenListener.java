/*
 * Click handler for the title bar's right button in FriendsView. It opens ContactsActivity for a
 * result with request code 17, casting the view's context to an Activity, which the context
 * therefore must be.
 */
package com.quavalia.frog.im.view;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.activity.ContactsActivity;

final class ContactsOpenListener implements View.OnClickListener {
    private FriendsView chatList;

    ContactsOpenListener(FriendsView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivityForResult((android.app.Activity) this.chatList.context, ContactsActivity.class, 17);
    }
}
