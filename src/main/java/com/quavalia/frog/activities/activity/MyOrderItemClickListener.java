/*
 * Opens an order from MyOrderActivity's list when it is tapped, passing the OrderBean under the
 * key orderbean. Orders with top type 1 go to RechargeActivity and all others go to
 * OrderInfoActivity.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.activity.RechargeActivity;

final class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    private MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside the orders list are ignored rather than indexed, so a row with no
        // backing order cannot throw here.
        if (position < 0 || position >= activity.orders.size()) {
            return;
        }
        OrderBean orderBean = activity.orders.get(position);
        // A screen opens only for valid state 1 with a pay state other than 1. For example, valid
        // state 1 with pay state 1 does nothing.
        if (1 == orderBean.getValidState() && 1 != orderBean.getPayState()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderbean", orderBean);
            if ("1".equals(orderBean.getTopType())) {
                AppUtils.startActivity(activity, RechargeActivity.class, bundle);
            } else {
                AppUtils.startActivity(activity, OrderInfoActivity.class, bundle);
            }
        }
    }
}
