/*
 * Toggles the group info action sheet from the title bar. When g.a returns false for the group id,
 * a click closes a sheet that is showing. Otherwise it opens the sheet at the clicked view's x
 * position, just below the title bar.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;

import com.github.mikephil.charting.charts.g;

final class ShowPopupMenuListener implements View.OnClickListener {
    private GroupInfoActivity activity;

    ShowPopupMenuListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!g.a(this.activity.groupData.getGroupId())) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int xPos = location[0];
            int yPos = location[1];
            // When actionSheet is null, the click does nothing.
            if (this.activity.actionSheet != null) {
                if (this.activity.actionSheet.isShowing()) {
                    this.activity.actionSheet.dismiss();
                    return;
                }
                // The y position is the view's screen y plus the title bar height minus the
                // title_padding dimension. For example, y 40, height 120 and padding 10 give 150.
                // Gravity 0 uses the coordinates as given.
                this.activity.actionSheet.showAtLocation(this.activity.titleView, 0,
                        xPos, (this.activity.titleView.getHeight() + yPos) - this.activity.getResources().getDimensionPixelOffset(R.dimen.title_padding));
            }
        }
    }
}
