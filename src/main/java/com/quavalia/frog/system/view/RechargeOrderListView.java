/*
 * Paged list of the user's orders with pull-to-refresh, inflated from layout_activities_list. This
 * view owns the shared state: items, the adapter, pageIndex, selectedPosition and the placeholder
 * emptyView. RechargeOrderLoadTask and the item listeners in this package read and change that
 * state directly. Pulling down resets pageIndex to 1 and reloads, while pulling up requests the
 * current pageIndex, which the load task advances after each successful page.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.PurchaseRecordAdapter;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public final class RechargeOrderListView extends ActivitiesBaseView implements OnPullRefreshListener {
    /**
     * The adapter's backing list. The load task changes it and then calls notifyDataSetChanged.
     */
    ArrayList<OrderBean> items = new ArrayList<OrderBean>();
    FrogCoinPayService dataProvider;
    PullToRefreshListView listView;
    /**
     * selectedPosition is -1 until a long press sets it. pageIndex is the next page to request and
     * starts at 1.
     */
    int selectedPosition = -1, pageIndex;
    PurchaseRecordAdapter adapter;
    RelativeLayout container;
    View emptyView;
    Context context;

    public RechargeOrderListView(Context c) {
        super(c);
        context = c;
        pageIndex = 1;
        dataProvider = new FrogCoinPayService();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        addView(LayoutInflater.from(context).inflate(R.layout.layout_activities_list, null), params);

        container = (RelativeLayout) findViewById(R.id.layout_container);
        listView = (PullToRefreshListView) findViewById(R.id.activity_list_view);
        adapter = new PurchaseRecordAdapter(context, items);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        listView.setRefreshListener(RechargeOrderListView.this);

        ((ListView) listView.getContentView()).setOnItemClickListener(new RechargeOrderItemClickListener(RechargeOrderListView.this));
        ((ListView) listView.getContentView()).setOnItemLongClickListener(new RechargeOrderItemLongClickListener(RechargeOrderListView
                .this));

        // Loading placeholder shown until the first result arrives; RechargeOrderLoadTask removes it.
        emptyView = createLoadingView();
        addFullView(container, emptyView);
    }

    static void showDeleteDialog(RechargeOrderListView view) {
        AppUtils.showConfirmDialog(view.context, view.context.getString(R.string.txt_delete),
                view.context.getString(R.string.prompt_activity_sure_delete), new RechargeOrderDeleteConfirmListener(view));
    }

    static void startDeleteTask(RechargeOrderListView view) {
        new RechargeOrderDeleteTask(view);
    }

    @Override
    public void loadData() {
        new RechargeOrderLoadTask(RechargeOrderListView.this);
    }

    @Override
    public void onPullDown() {
        // Resetting to 1 makes the load task clear items before adding the first page again. For
        // example, after two pages pageIndex is 3, and a pull down fetches page 1 again.
        pageIndex = 1;
        new RechargeOrderLoadTask(RechargeOrderListView.this);
    }

    @Override
    public void onPullUp() {
        // Requests pageIndex as it stands, because it was already advanced past the last loaded
        // page.
        new RechargeOrderLoadTask(RechargeOrderListView.this);
    }
}
