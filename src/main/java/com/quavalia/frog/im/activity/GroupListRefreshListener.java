/*
 * Click listener whose only action is to hide the activity's menu, the same call
 * GroupListToggleListener makes when the menu is already shown.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class GroupListRefreshListener implements View.OnClickListener {
    private GroupListActivity activity;

    GroupListRefreshListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hideMenu();
    }
}
