/*
 * Handles a click on the group chat screen by choosing where to go. It looks up the current chat
 * room in the app-wide group list. If g.a returns false for that group's memo, it opens
 * AssociationDetailsActivity with the memo. Otherwise it opens GroupInfoActivity for the current
 * group.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.activity.AssociationDetailsActivity;
import com.quavalia.frog.system.interf.TApplication;

final class GroupChatAssociationClickListener implements View.OnClickListener {
    private GroupChatActivity activity;

    GroupChatAssociationClickListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    public final void onClick(View paramView) {
        boolean flag;
        Bundle localBundle;
        if (TApplication.groupList != null) {
            // Stops at the first group whose id equals the room id. If no group matches, the loop
            // ends with flag true, which is the group-info path.
            for (int i = 0; ; i++) {
                if (i >= TApplication.groupList.size()) {
                    flag = true;
                    break;
                }
                // When imManager is null nothing matches, so the scan runs to the end of the list.
                if ((TApplication.imManager != null) && (TApplication.imManager.getRoomId().equals(TApplication.groupList.get(i).getGroupId()))) {
                    if (com.github.mikephil.charting.charts.g.a(TApplication.groupList.get(i).getGroupMemo())) {
                        flag = true;
                        break;
                    }
                    // The memo is kept on the activity and passed below as the association id
                    // extra.
                    this.activity.pendingContent = TApplication.groupList.get(i).getGroupMemo();
                    flag = false;
                    break;
                }
            }
        } else {
            flag = true;
        }
        if (flag) {
            // Without an imManager there is no group id to pass, so nothing opens.
            if (TApplication.imManager != null) {
                localBundle = new Bundle();
                localBundle.putString(this.activity.getString(R.string.intent_key_group_id), TApplication.imManager.getGroupId());
                AppUtils.startActivityForResult(this.activity, GroupInfoActivity.class, localBundle, 1);
            }
        } else {
            localBundle = new Bundle();
            localBundle.putSerializable(this.activity.getString(R.string.class_string_key_associationid), this.activity.pendingContent);
            AppUtils.startActivity(this.activity, AssociationDetailsActivity.class, localBundle);
            return;
        }
    }
}
