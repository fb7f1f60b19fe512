package com.quavalia.frog.system.view;

import android.view.View;

final class OrderEmptyReloadClickListener implements View.OnClickListener {
    private OrderLoadTask2 owner;

    OrderEmptyReloadClickListener(OrderLoadTask2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Swaps the "no records" view for a loading view in the same container.
        OrderListView3.removeFromLayout(owner.owner.container, owner.owner.emptyView);
        owner.owner.emptyView = owner.owner.createLoadingView();
        OrderListView3.addFullView(owner.owner.container, owner.owner.emptyView);  
        
   }
}
