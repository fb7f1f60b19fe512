/*
 * Loads the user's address list off the main thread and rebuilds the address screen from the
 * response. The result step always removes the current empty or status view first, then takes one
 * of three paths. On success it refills the list shared by all AddressAdminActivity instances and
 * shows a tappable placeholder if that list is empty. On the status-60039 response it either ends
 * or completes the refresh, depending on whether any addresses are held. On any other failure it
 * shows the error view with a retry listener.
 */
package com.quavalia.frog.store.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class AddressLoadTask extends BackgroundWorker {
	final AddressAdminActivity activity;

	AddressLoadTask(AddressAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		activity.removeContentView(activity.emptyView);
		if (response.isSuccess()) {
			if (AddressAdminActivity.addresses == null) {
				AddressAdminActivity.addresses = new ArrayList<AddressBean>();
			}
			// The static list is cleared and refilled instead of replaced, so every holder of that
			// list reference sees the new entries.
			AddressAdminActivity.addresses.clear();
			AddressAdminActivity.addresses.addAll((ArrayList<AddressBean>) response.getData());
			if (AddressAdminActivity.addresses.size() == 0) {
				new ListItemViewFactory();
				activity.emptyView = ListItemViewFactory.createItemView(activity, R.drawable.store_no_address, activity.getString(R.string.no_address_info), "", 0, null);
				activity.emptyView.setOnClickListener(new EmptyAddressRetryListener(this));
				activity.addContentView(activity.emptyView);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.cancelRefresh();
		} else if (response.isStatus60039()) {
			if (AddressAdminActivity.addresses.size() == 0) {
				activity.listView.cancelRefresh();
				new ListItemViewFactory();
				activity.emptyView = ListItemViewFactory.createItemView(activity, R.drawable.store_no_address, activity.getString(R.string.no_address_info), "", 0, null);
				activity.emptyView.setOnClickListener(new ErrorAddressRetryListener(this));
				activity.addContentView(activity.emptyView);
			} else {
				activity.listView.onRefreshComplete();
			}
		} else {
			activity.listView.cancelRefresh();
			activity.emptyView = activity.createErrorView();
			activity.emptyView.setOnClickListener(new ListAddressRetryListener(this));
			activity.addContentView(activity.emptyView);
		}
	}

	@Override
	protected final Object doInBackground() {
		StoreService dataSource = new StoreService();
		return dataSource.getAddressList();
	}
}
