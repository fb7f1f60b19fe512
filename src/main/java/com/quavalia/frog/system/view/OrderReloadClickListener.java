/*
 * Handles a tap on the no-records item shown when a successful load leaves the list empty. It
 * removes that item from the list view's container and puts a new loading view in its place,
 * reaching the list view through the load task's owner field.
 */
package com.quavalia.frog.system.view;

import android.view.View;

/**
 * 列表为空时显示的Item，点击后切换为加载视图
 */
final class OrderReloadClickListener implements View.OnClickListener {
    private GoodsOrderLoadTask owner;

    OrderReloadClickListener(GoodsOrderLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
            GoodsOrderListView.removeFromLayout(owner.owner.container, owner.owner.emptyView);
            owner.owner.emptyView = owner.owner.createLoadingView();
            GoodsOrderListView.addFullView(owner.owner.container, owner.owner.emptyView);
    }
}
