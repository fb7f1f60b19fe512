/*
 * Loads one page of orders for RechargeOrderListView and applies the response to that view's
 * shared state. doInBackground requests page owner.pageIndex. onResult first removes the loading
 * placeholder and then handles three cases: success, the 60039 status and any other failure.
 */
package com.quavalia.frog.system.view;

import java.util.ArrayList;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class RechargeOrderLoadTask extends BackgroundWorker {
	final RechargeOrderListView owner;

	RechargeOrderLoadTask(RechargeOrderListView view) {
		owner = view;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onResult(Object object) {
		ResponseBean bean = (ResponseBean) object;
		RechargeOrderListView.removeFromLayout(owner.container, owner.emptyView);
		if (bean.isSuccess()) {
			// Page 1 replaces the list and later pages append to it. A first load at pageIndex 1
			// clears and fills items and then moves pageIndex to 2, so the next pull up fetches
			// page 2.
			if (1 == owner.pageIndex) {
				owner.items.clear();
			}
			owner.items.addAll((ArrayList<OrderBean>) bean.getData());
			// If nothing at all has loaded, an empty-state view is shown that reloads when tapped.
			if (0 == owner.items.size()) {
				RechargeOrderListView.removeFromLayout(owner.container, owner.emptyView);
				owner.emptyView = new ListItemViewFactory().createItemView(owner.context, R.drawable.icon_fish, owner.context.getString(R.string.txt_empty_activities), "", 0, null);
				RechargeOrderListView.addFullView(owner.container, owner.emptyView);
				owner.emptyView.setOnClickListener(new RechargeOrderEmptyRetryListener(this));
			}
			owner.adapter.notifyDataSetChanged();
			owner.pageIndex++;
		} else if (bean.isStatus60039()) {
			if (0 == owner.items.size()) {
				owner.listView.cancelRefresh();
				RechargeOrderListView.removeFromLayout(owner.container, owner.emptyView);
				owner.emptyView = new ListItemViewFactory().createItemView(owner.context, R.drawable.icon_fish, owner.context.getString(R.string.txt_empty_activities), "", 0, null);
				RechargeOrderListView.addFullView(owner.container, owner.emptyView);
				owner.emptyView.setOnClickListener(new RechargeOrderNoMoreDataRetryListener(this));
				return;
			} else {
				owner.listView.onRefreshComplete();
				return;
			}
		} else {
			// On the first page, a failure puts a tappable error view over the list. Later pages
			// keep the loaded items and only show the server's message.
			if (1 == owner.pageIndex) {
				owner.emptyView = owner.createEmptyView();
				owner.emptyView.setOnClickListener(new RechargeOrderErrorRetryListener(this));
				RechargeOrderListView.addFullView(owner.container, owner.emptyView);
			} else {
				AppHelper.showToast(owner.context, bean.getInfo());
			}
		}
		owner.listView.cancelRefresh();
	}

	@Override
	protected Object doInBackground() {
        // The second argument is fixed at "1"; only the page number varies.
        return new ActivityApi().findOrderList(String.valueOf(owner.pageIndex), "1");
	}

}
