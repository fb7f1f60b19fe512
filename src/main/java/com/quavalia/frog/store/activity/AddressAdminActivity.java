/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list, with a loading view laid
 * over the area below the title bar. The static addresses list is the one store shared by this
 * screen, the adapter, the row listeners and the delete and default tasks, so each change to it is
 * followed by notifyDataSetChanged on the adapter. Editing a row records its index in
 * selectedPosition, and the edited address comes back through onActivityResult.
 */
package com.quavalia.frog.store.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.store.adapter.AddressAdapter;
import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class AddressAdminActivity extends BaseActivity {
	/**
	 * Recreated in initListeners and handed to the adapter as the same list object, so replacing
	 * this reference elsewhere would detach the adapter from it.
	 */
	public static ArrayList<AddressBean> addresses;
	AddressAdapter adapter;
	RelativeLayout container;
	View emptyView;
	PullToRefreshListView listView;
	TitleView titleView;
	/**
	 * -1 means no row is being edited; EditClickListener sets it before opening the editor.
	 */
	public static int selectedPosition = -1;

	/**
	 * Fills the container below the title bar and is used to lay the loading view over the list.
	 */
	final void addContentView(View view) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.store_address_title);
		container.addView(view, params);
	}

	final void removeContentView(View view) {
		container.removeView(view);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_address_admin_layout;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {
		addresses = new ArrayList<AddressBean>();
		titleView = (TitleView) findViewById(R.id.store_address_title);
		titleView.setTitleText(R.string.address_admin_title);
		listView = (PullToRefreshListView) findViewById(R.id.store_address_list);
		container = (RelativeLayout) findViewById(R.id.store_address_container);
		((ListView) listView.getContentView()).setDividerHeight(getResources().getDimensionPixelSize(R.dimen.general_1_dp));
		listView.disablePull(false);
		adapter = new AddressAdapter(this, addresses);
		((ListView) listView.getContentView()).setAdapter(adapter);
		emptyView = createLoadingView();
		addContentView(emptyView);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightImageButton(R.drawable.top_right_add_icon, new AddAddressClickListener(this));
	}

	@Override
	protected final void loadData() {
		new AddressLoadTask(this);
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// -1 is Activity.RESULT_OK. Request 100 reloads the whole list, while 101, the code
		// EditClickListener uses, swaps in the edited address in place.
		if ((request == 100) && (result == -1)) {
			new AddressLoadTask(this);
		} else if ((request == 101) && (result == -1)) {
			AddressBean address = (AddressBean) data.getSerializableExtra(getString(R.string.bundle_key_address));
			// Removing then inserting at the same index replaces one row without shifting the
			// others; selectedPosition must still be a valid index, or this throws.
			addresses.remove(selectedPosition);
			addresses.add(selectedPosition, address);
			adapter.notifyDataSetChanged();
		}
	}
}
