/*
 * Pull-to-refresh list of the user's activity orders. Its package-private fields are state shared
 * with the helper classes in this package: the load task fills orders and advances pageIndex, the
 * item listeners read orders, and the long-click listener sets selectedPosition for the delete
 * task. emptyView holds the placeholder currently in loadingContainer, and each swap removes it
 * before replacing it.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.PurchaseRecordAdapter;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public final class ActivityOrderListView extends ActivitiesBaseView implements OnPullRefreshListener {

	RelativeLayout loadingContainer;
	PullToRefreshListView listView;
	View emptyView;
	PurchaseRecordAdapter adapter;
	/**
	 * The adapter is built over this same list instance, so the tasks change it in place and call
	 * notifyDataSetChanged instead of replacing it.
	 */
	ArrayList<OrderBean> orders = new ArrayList<OrderBean>();
	FrogCoinPayService payService;
	int pageIndex;
	Context context;
	/**
	 * -1 until a row is long-pressed.
	 */
	int selectedPosition = -1;
	
	public ActivityOrderListView(Context context) {
		super(context);
		this.context = context;
		pageIndex = 1;
		payService = new FrogCoinPayService();
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		addView(LayoutInflater.from(context).inflate(R.layout.layout_order_list, null), param);
		loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);
		listView = (PullToRefreshListView) findViewById(R.id.order_list_view);
		adapter = new PurchaseRecordAdapter(this.context, orders);
		((ListView)listView.getContentView()).setAdapter(adapter);
		listView.setRefreshListener(this);
		((ListView)listView.getContentView()).setOnItemClickListener(new ActivityOrderItemClickListener(this));
		((ListView)listView.getContentView()).setOnItemLongClickListener(new ActivityOrderItemLongClickListener(this));
		// Starts with a loading placeholder, which the first load result removes.
		emptyView = createLoadingView();
		addFullView(loadingContainer, emptyView);
	}

	@Override
	public final void loadData() {
		new ActivityOrderListLoadTask(this);
	}

	@Override
	public final void onPullDown() {
		// Resetting to page 1 makes the next successful result clear the list before adding rows.
		pageIndex = 1;
		new ActivityOrderListLoadTask(this);
	}

	@Override
	public final void onPullUp() {
		new ActivityOrderListLoadTask(this);
	}

}
