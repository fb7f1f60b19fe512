package com.quavalia.frog.system.view;

import android.view.View;
import android.widget.AdapterView;

final class OrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private OrderListView owner;

	OrderItemLongClickListener(OrderListView view) {
		owner = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is stored before the dialog opens so the delete step knows which order.
		owner.selectedPosition = position;
		OrderListView.showDeleteDialog(owner);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
