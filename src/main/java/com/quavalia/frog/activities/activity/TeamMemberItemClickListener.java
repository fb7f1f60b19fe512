/*
 * Opens the member info screen for a tapped team member by user number through MemberInfoOpener,
 * or shows a hint when that member has no user number.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.database.AppHelper;

final class TeamMemberItemClickListener implements AdapterView.OnItemClickListener {
    private MyTeamActivity activity;

    TeamMemberItemClickListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position + 1 <= size is the same test as position < size, so rows past the members list
        // do nothing. For example, position 3 with 3 members is skipped.
        if (position + 1 <= activity.members.size()) {
            if (!TextUtils.isEmpty(activity.members.get(position).getUserNo())) {
                MemberInfoOpener.openMemberInfo(activity, activity.members.get(position).getUserNo());
            } else {
                AppHelper.showLongToast(activity, activity.getString(R.string.participants_list_hint));
            }
        }
    }
}
