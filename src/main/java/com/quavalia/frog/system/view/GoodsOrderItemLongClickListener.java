/*
 * Starts order deletion on a long press: it records the pressed row on the owning list view, then
 * asks for confirmation through a dialog whose listener receives that same list view.
 */
package com.quavalia.frog.system.view;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class GoodsOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private GoodsOrderListView owner;

    GoodsOrderItemLongClickListener(GoodsOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Stored on the owner before the dialog opens, since the confirm listener is handed only
        // the owner and not the position.
        owner.selectedPosition = position;
        AppUtils.showConfirmDialog(owner.context,
                owner.context.getString(R.string.alert),
                owner.context.getString(R.string.delete_orders),
                new GoodsOrderDeleteConfirmListener(owner));
        // Returning true consumes the long press, so the row's tap handler does not also fire.
        return true;
    }

}
