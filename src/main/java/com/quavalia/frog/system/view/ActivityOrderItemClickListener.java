/*
 * Opens the detail screen for a tapped order row. Only rows whose validState is 1 and payState is
 * not 1 react. The order travels as a Serializable under the key "orderbean"; a topType of "1"
 * routes to RechargeActivity, and any other value, null included, routes to OrderInfoActivity.
 */
package com.quavalia.frog.system.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.OrderInfoActivity;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.activity.RechargeActivity;

final class ActivityOrderItemClickListener implements AdapterView.OnItemClickListener {

	private ActivityOrderListView owner;
	
	ActivityOrderItemClickListener(ActivityOrderListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderBean item = owner.orders.get(position);
		if (1 == item.getValidState() && 1 != item.getPayState()) {
			Bundle args = new Bundle();
			args.putSerializable("orderbean", item);
			if("1".equals(item.getTopType())){
				AppUtils.startActivity(owner.context, RechargeActivity.class, args);
			}else{
				AppUtils.startActivity(owner.context, OrderInfoActivity.class, args);
			}
			

		}
	}

}
