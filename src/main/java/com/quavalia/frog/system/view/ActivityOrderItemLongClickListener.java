/*
 * Starts the delete flow for a long-pressed order: stores the row in owner.selectedPosition, which
 * the delete task reads later, then shows a warning confirm dialog whose callback is
 * ActivityOrderDeleteConfirmListener.
 */
package com.quavalia.frog.system.view;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class ActivityOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	private ActivityOrderListView owner;
	
	ActivityOrderItemLongClickListener(ActivityOrderListView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedPosition = position;
		AppUtils.showConfirmDialog(owner.context, owner.context.getString(R.string.string_dialog_title_warning), 
				owner.context.getString(R.string.string_warning_msg_delete), new ActivityOrderDeleteConfirmListener(owner));
		// Returning true consumes the long press, so the item click handler does not also fire for
		// it.
		return true;
	}

}
