/*
 * A long press stores the row in selectedPosition, which DeleteOrderTask later reads, then shows
 * the delete dialog. Returning true consumes the event, so no normal item click follows.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.widget.AdapterView;

final class MyOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private MyOrderActivity activity;

    MyOrderItemLongClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedPosition = position;
        MyOrderActivity.showDeleteDialog(activity);
        return true;
    }
}
