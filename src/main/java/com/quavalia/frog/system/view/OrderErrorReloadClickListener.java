/*
 * Handles a tap on the empty view shown when the first page fails to load. It removes that view
 * from the list view's container and puts a new loading view in its place, reaching the list view
 * through the load task's owner field.
 */
package com.quavalia.frog.system.view;

import android.view.View;

final class OrderErrorReloadClickListener implements View.OnClickListener {
    private GoodsOrderLoadTask owner;

    OrderErrorReloadClickListener(GoodsOrderLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GoodsOrderListView.removeFromLayout(owner.owner.container, owner.owner.emptyView);
        owner.owner.emptyView = owner.owner.createLoadingView();
        GoodsOrderListView.addFullView(owner.owner.container, owner.owner.emptyView);
            
    }
}
