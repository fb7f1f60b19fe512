/*
 * Switches MyActivitiesActivity between its list and map tabs and records the choice in the static
 * currentTab (1 for list, 2 for map) before asking the activity to show that tab.
 */
package com.quavalia.frog.activities.activity;

import android.widget.RadioGroup;

import com.quavalia.frog.R;

final class MyActivitiesTabListener implements RadioGroup.OnCheckedChangeListener {
    private MyActivitiesActivity activity;

    MyActivitiesTabListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        group.check(checkedId);
        switch (checkedId) {
            case R.id.listTab:
                MyActivitiesActivity.currentTab = 1;
                activity.showListTab();
                break;
            case R.id.mapTab:
                MyActivitiesActivity.currentTab = 2;
                activity.showMapTab();
                break;
            // Any other checked id leaves both currentTab and the shown tab unchanged.
            default:
                break;
        }
    }

}
