/*
 * Confirms the contact selection. For activity types "1" to "4" it gathers the selected contacts
 * and shows a toast if there are none; otherwise it returns them as the result with RESULT_OK and
 * finishes. For any other type the activity finishes without setting a result.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.database.AppHelper;

import java.util.ArrayList;

final class SelectContactsConfirmListener implements View.OnClickListener {

    /**
     * 选择联系人
     */
    private SelectContactsActivity activity;

    SelectContactsConfirmListener(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        if ("2".equals(activity.type) ||
            "1".equals(activity.type) ||
            "3".equals(activity.type) ||
            "4".equals(activity.type)) {

            ArrayList<ContactBean> resultData = new ArrayList<>();

            // selectedItems keys are places in displayedContacts, the full list, so the results
            // are the selected contacts whatever the search now shows.
            for (int j = 0; j < activity.displayedContacts.size(); j++) {
                if (activity.adapter.selectedItems.containsKey(j)) {
                    resultData.add((ContactBean) activity.displayedContacts.get(j));
                }
            }

            // An empty selection returns before finish, so the screen stays open for the user to
            // pick contacts.
            if (resultData.size() == 0) {
                AppHelper.showToast(activity, activity.getString(R.string.chat_select_contacts));
                return;
            } else {
                Intent intent = new Intent();
                // The ArrayList goes into the Intent as a Serializable extra, keyed by the result
                // string resource.
                intent.putExtra(activity.getString(R.string.result), resultData);
                activity.setResult(Activity.RESULT_OK, intent);
            }
        }
        activity.finish();
    }
}
