/*
 * Handles a tap on a rescue row's button by building a RescueStatusUpdateTask for that row's
 * rescue id with the status string "1".
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;

import com.quavalia.frog.activities.bean.RescueBean;

final class RescueHelpClickListener implements View.OnClickListener {
    private RescueListAdapter adapter;
    private final int position;

    RescueHelpClickListener(RescueListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // String.valueOf(1) gives the string "1", which the task sends as c_status.
        new RescueStatusUpdateTask(this.adapter, this.position, ((RescueBean) this.adapter.rescueItems.get(this.position)).getRescueId(), String.valueOf(1));
    }
}
