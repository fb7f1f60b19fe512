/*
 * Handles taps on the recharge order list. Only orders whose valid state is 1 and whose pay state
 * is not 1 open anything, and the tapped OrderBean is passed under the "orderbean" key. Top type
 * "1" opens RechargeActivity; every other type opens OrderInfoActivity.
 */
package com.quavalia.frog.system.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.OrderInfoActivity;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.activity.RechargeActivity;

final class RechargeOrderItemClickListener implements AdapterView.OnItemClickListener {
	private RechargeOrderListView owner;

	RechargeOrderItemClickListener(RechargeOrderListView view) {
		owner = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes straight into owner.items.
		OrderBean bean = owner.items.get(position);
		if (1 == bean.getValidState()&&1 != bean.getPayState()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderbean", bean);
			if("1".equals(bean.getTopType())){
				AppUtils.startActivity(owner.context, RechargeActivity.class, bundle);
			}else{
				AppUtils.startActivity(owner.context, OrderInfoActivity.class, bundle);
			}
		}
	}

}
