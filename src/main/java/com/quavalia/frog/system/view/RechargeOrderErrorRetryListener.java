/*
 * Click handler for the error placeholder of a recharge order list: through the load task's owner
 * it replaces the placeholder in container with a loading view and keeps emptyView pointing at it.
 */
package com.quavalia.frog.system.view;

import android.view.View;

final class RechargeOrderErrorRetryListener implements View.OnClickListener {

	private RechargeOrderLoadTask owner;
	
	RechargeOrderErrorRetryListener(RechargeOrderLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		RechargeOrderListView.removeFromLayout(owner.owner.container, owner.owner.emptyView);
		owner.owner.emptyView = owner.owner.createLoadingView();
		RechargeOrderListView.addFullView(owner.owner.container, owner.owner.emptyView);
	}

}
