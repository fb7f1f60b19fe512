/*
 * Click handler for the contacts screen. It opens the add-contact activity, using the contacts
 * activity it holds as the launching context.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class ContactAddClickListener implements View.OnClickListener {
    private ContactsActivity activity;

    ContactAddClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(this.activity, ContactAddActivity.class);
    }
}
