/*
 * Lists the user's purchase orders in a pull-to-refresh list backed by the orders list and a
 * PurchaseRecordAdapter. OrderListTask, started with this activity, does the loading. Pulling down
 * resets page to 1 before starting a new task, while pulling up starts one without touching page.
 * Item clicks and long clicks go to MyOrderItemClickListener and MyOrderItemLongClickListener, and
 * the static showDeleteDialog and deleteOrder chain a confirmation dialog to a DeleteOrderTask.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.PurchaseRecordAdapter;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements
		OnPullRefreshListener {

	ArrayList<OrderBean> orders = new ArrayList<OrderBean>();

	int page;

	View footerView;

	PurchaseRecordAdapter orderAdapter;

	/**
	 * Initialised to -1, which is not a valid row position.
	 */
	int selectedPosition = -1;

	FrogCoinPayService payManager;

	private TitleView titleView;
	RelativeLayout headerLayout;
	PullToRefreshListView listView;
	View emptyView;
	View loadingView;

	static void showDeleteDialog(MyOrderActivity activity) {
		AppUtils.showConfirmDialog(activity, activity.getString(R.string.prompt), activity.getString(R.string.is_delete_order),
				new OrderDeleteDialogListener(activity));
	}

	static void deleteOrder(MyOrderActivity activity) {
		new DeleteOrderTask(activity);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.layout_myorder_activity;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {

		payManager = new FrogCoinPayService();
		new ListItemViewFactory();
		// The footer row is built from the critique icon and label and sits below the order rows.
		footerView = ListItemViewFactory.createItemView(getApplicationContext(), R.drawable.icon_my_order_critique,
				getString(R.string.my_order_critique), "", 0, null);

		titleView = (TitleView) findViewById(R.id.titleView);
		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		titleView.setTitleText(R.string.my_purchases);

		page = 1;
		// The footer is added before setAdapter because ListView on older Android versions only
		// accepts footers added before an adapter is set.
		orderAdapter = new PurchaseRecordAdapter(this, orders);
		((ListView) listView.getContentView()).addFooterView(footerView);
		((ListView) listView.getContentView()).setAdapter(orderAdapter);
		listView.setRefreshListener(this);

		// The loading view is placed in headerLayout below the title view and kept in emptyView,
		// while loadingView is not set here.
		emptyView = createLoadingView();
		addViewBelow(headerLayout, emptyView, R.id.titleView);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		((ListView) listView.getContentView())
				.setOnItemClickListener(new MyOrderItemClickListener(this));
		((ListView) listView.getContentView())
				.setOnItemLongClickListener(new MyOrderItemLongClickListener(
						this));
	}

	@Override
	protected final void loadData() {
		new OrderListTask(this);
	}

	@Override
	public final void onPullDown() {
		// Resetting page makes the next load start again from the first page; onPullUp leaves page
		// as it is.
		page = 1;
		new OrderListTask(this);
	}

	@Override
	public final void onPullUp() {
		new OrderListTask(this);
	}

}
