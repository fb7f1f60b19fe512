/*
 * Fetches the logged-in user's contact list from friendApi as a background task. When the response
 * succeeds, its data list is passed to ContactsActivity.showContacts.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class LoadContactsTask extends BackgroundWorker {
    private ContactsActivity activity;

    LoadContactsTask(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    protected void onPrepare() {
    }

    protected void onResult(Object paramObject) {
        ResponseBean localResponseBean = (ResponseBean) paramObject;
        // A failed response is ignored: no message is shown and the screen does not change.
        if (localResponseBean.isSuccess()) {
            ContactsActivity.showContacts(this.activity, (ArrayList) localResponseBean.getData());
        }
    }

    protected Object doInBackground() {
        return this.activity.friendApi.getContactList(TApplication.dataManager.getId());
    }
}
