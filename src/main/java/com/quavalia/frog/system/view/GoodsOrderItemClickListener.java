/*
 * Opens the screen for a tapped order row. The OrderBean is taken from the owning list view's
 * backing list at the tapped position and passed as a serializable extra under the key
 * "orderbean".
 */
package com.quavalia.frog.system.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.OrderInfoActivity;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.activity.RechargeActivity;

/**
 * ListView点击事件
 */
final class GoodsOrderItemClickListener implements AdapterView.OnItemClickListener {
    private GoodsOrderListView owner;

    GoodsOrderItemClickListener(GoodsOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        OrderBean bean = owner.list.get(position);
        // Only orders with valid state 1 and a pay state other than 1 react to a tap; every other
        // row does nothing.
        if (1 == bean.getValidState() && 1 != bean.getPayState()) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("orderbean", bean);
            // A top type of "1" goes to the recharge screen and returns early; every other order
            // goes to the order info screen.
            if("1".equals(bean.getTopType())){
                AppUtils.startActivity(owner.context,RechargeActivity.class, bundle);
               
                return;
            }
            AppUtils.startActivity(owner.context,OrderInfoActivity.class, bundle);
        }

    }
}
