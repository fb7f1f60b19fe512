/*
 * Handles a choice from the group info action sheet. Index 0 opens the exit dialog, and index 1
 * leaves or dismisses the group depending on which menu was shown. The sheet is dismissed after
 * every selection.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.ItemSelectCallback;

final class GroupInfoMenuListener implements ItemSelectCallback {
    private GroupInfoActivity activity;

    GroupInfoMenuListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String title, int index) {
        switch (index) {
            case 0:
                activity.showExitDialog();
                break;
            case 1:
                // Both menus put their action at position 1, so the tapped title is compared with
                // each array's second entry. A title matching neither does nothing.
                if (title.equals(activity.getResources().getStringArray(R.array.group_info_menu_member)[1])) {
                    GroupInfoActivity.leaveGroup(activity, activity.groupId);
                } else if (title.equals(activity.getResources().getStringArray(R.array.group_info_menu_owner)[1])) {
                    GroupInfoActivity.dismissGroup(activity);
                }
                break;
        }
        activity.actionSheet.dismiss();
    }
}
