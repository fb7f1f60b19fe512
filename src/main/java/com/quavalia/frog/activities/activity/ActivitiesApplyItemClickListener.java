/*
 * Starts RegistrationUserInfoActivity for a result (request code 101) when an applicant row is
 * tapped, passing the approved mode string and that row's entry from the static activities list.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class ActivitiesApplyItemClickListener implements AdapterView.OnItemClickListener {
    private ActivitiesApplyActivity activity;

    ActivitiesApplyItemClickListener(ActivitiesApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 0 never launches anything, and other positions index activities directly, so that
        // list must line up with the adapter's rows.
        if (position != 0) {
            activity.selectedIndex = position;
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.intent_mode),
                    ActivitiesApplyActivity.STATUS_APPROVED);
            bundle.putSerializable(activity.getString(R.string.intent_user),
                    ActivitiesApplyActivity.activities.get(position));
            AppUtils.startActivityForResult(activity, RegistrationUserInfoActivity.class, bundle, 101);
        }
    }
}
