/*
 * Long-pressing an order stores its position in selectedPosition and opens the delete
 * confirmation. Returning true consumes the event, so no ordinary item click fires.
 */
package com.quavalia.frog.system.view;

import android.view.View;
import android.widget.AdapterView;

final class RechargeOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private RechargeOrderListView owner;

	RechargeOrderItemLongClickListener(RechargeOrderListView view) {
		owner = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedPosition = position;
		RechargeOrderListView.showDeleteDialog(owner);
		return true;
	}

}
