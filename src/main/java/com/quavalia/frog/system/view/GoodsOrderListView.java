/*
 * Shows the user's order records in a pull-to-refresh list with a loading placeholder, and wires
 * taps, long presses and pull gestures to the order listeners and tasks in this package. The list,
 * adapter, page counter and placeholder fields are package-visible because the load task, the
 * listeners and the reload handlers read and replace them directly. The list view starts every
 * load by constructing a new GoodsOrderLoadTask. That task fetches the page named by pageIndex and
 * advances it after a successful response.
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

/*
 * GoodsOrderListView类展示订单列表，并实现数据的加载、下拉刷新、上拉加载更多，以及Item的点击、长按事件
 */
public final class GoodsOrderListView extends ActivitiesBaseView implements OnPullRefreshListener {
    /**
     * The adapter is built over this same instance, so it is kept final and changed in place
     * rather than replaced.
     */
    final ArrayList<OrderBean> list;
    /**
     * Row index of the last long-pressed order, or -1 until a row is pressed.
     */
    int selectedPosition;
    RelativeLayout container;
    PullToRefreshListView listView;
    PurchaseRecordAdapter adapter;
    Context context;
    /**
     * Next page to request, starting at 1. A pull-down resets it to 1, and a successful load
     * increments it.
     */
    int pageIndex;
    FrogCoinPayService api;
    View emptyView;

    public GoodsOrderListView(Context context) {
        super(context);
        this.list = new ArrayList<OrderBean>();
        this.selectedPosition = -1;
        this.context = context;
        this.pageIndex = 1;
        this.api = new FrogCoinPayService();
        // -1 by -1 means match parent on both axes, so the inflated layout fills this view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,
                -1);
        addView(LayoutInflater.from(context).inflate(R.layout.list_layout, null), params);
        container = (RelativeLayout) findViewById(R.id.loading_bar);
        listView = (PullToRefreshListView) findViewById(R.id.mlistview);
        adapter = new PurchaseRecordAdapter(this.context, list);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        listView.setRefreshListener(this);
        ((ListView) listView.getContentView()).setOnItemClickListener(new GoodsOrderItemClickListener(this));
        ((ListView) listView.getContentView()).setOnItemLongClickListener(new GoodsOrderItemLongClickListener(this));
        // The loading placeholder stays in the container until the first load result removes it.
        emptyView = createLoadingView();
        addFullView(container, emptyView);
    }

    /**
     * Only constructs a GoodsOrderDeleteTask for the given view; which order it acts on is decided
     * by that task.
     */
    static void deleteOrder(GoodsOrderListView view) {
        new GoodsOrderDeleteTask(view);
    }

    // 加载数据
    @Override
    public final void loadData() {
        new GoodsOrderLoadTask(this);
    }

    @Override
    public final void onPullDown() {
        pageIndex = 1;
        new GoodsOrderLoadTask(this);
    }

    // 上滑，加载更多
    @Override
    public final void onPullUp() {
        // Leaves pageIndex as it is, so it asks for the page after the last successful one; after
        // two loaded pages it requests page 3.
        new GoodsOrderLoadTask(this);
    }

}
