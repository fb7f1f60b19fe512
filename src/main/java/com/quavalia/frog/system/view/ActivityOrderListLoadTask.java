/*
 * Loads one page of activity orders for ActivityOrderListView and turns the response into list
 * rows or a placeholder view. doInBackground requests page owner.pageIndex. onResult first removes
 * the current placeholder. On success it appends the page, clearing the list first on page 1, and
 * advances pageIndex; on status 60039 it ends the refresh without advancing; on any other failure
 * it shows an error view for page 1 or a toast for later pages.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class ActivityOrderListLoadTask extends BackgroundWorker {

	final ActivityOrderListView owner;
	
	ActivityOrderListLoadTask(ActivityOrderListView owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		// Removes the loading view put there by the constructor or a click listener, so each
		// branch below starts from an empty container.
		ActivityOrderListView.removeFromLayout(owner.loadingContainer, owner.emptyView);
		if (response.isSuccess()) {
			if (1 == owner.pageIndex) {
				owner.orders.clear();
			}
			owner.orders.addAll((ArrayList<OrderBean>)response.getData());
			if (owner.orders.size() == 0) {
				ActivityOrderListView.removeFromLayout(owner.loadingContainer, owner.emptyView);
				owner.emptyView = new ListItemViewFactory().createItemView(owner.context, R.drawable.no_purchase_records, owner.context.getString(R.string.string_empty_records), "", 0, null);
				ActivityOrderListView.addFullView(owner.loadingContainer, owner.emptyView);
				owner.emptyView.setOnClickListener(new ActivityOrderEmptyRetryListener(this));
			}
			owner.adapter.notifyDataSetChanged();
			// pageIndex advances only after a successful page: once page 1 loads it becomes 2, so
			// the next pull-up asks for "2".
			owner.pageIndex ++;
		} else if (response.isStatus60039()) {
			if (owner.orders.size() == 0) {
				owner.listView.cancelRefresh();
				ActivityOrderListView.removeFromLayout(owner.loadingContainer, owner.emptyView);
				owner.emptyView = new ListItemViewFactory().createItemView(owner.context, R.drawable.no_purchase_records, owner.context.getString(R.string.string_empty_records), "", 0, null);
				ActivityOrderListView.addFullView(owner.loadingContainer, owner.emptyView);
				owner.emptyView.setOnClickListener(new ActivityOrderNoMoreDataRetryListener(this));
			} else {
				owner.listView.onRefreshComplete();
			}
			// Returning here skips the cancelRefresh call at the end; both branches above finish
			// the refresh themselves.
			return;
		}else {
			if (1 == owner.pageIndex) {
				owner.emptyView = owner.createEmptyView();
				owner.emptyView.setOnClickListener(new ActivityOrderErrorRetryListener(this));
				ActivityOrderListView.addFullView(owner.loadingContainer, owner.emptyView);
			} else {
				AppHelper.showToast(owner.context, response.getInfo());
			}
		}
		owner.listView.cancelRefresh();
	}

	@Override
	protected final Object doInBackground() {
		// The page number is sent as a string, e.g. pageIndex 3 becomes "3".
		return new ActivityApi().findOrderList(String.valueOf(owner.pageIndex), "0");
	}

}
