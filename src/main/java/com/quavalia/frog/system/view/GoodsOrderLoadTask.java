/*
 * Fetches one page of order records for a GoodsOrderListView and applies the response to it.
 * doInBackground asks the activity API for the page held in the owner's pageIndex. onResult then
 * takes the returned ResponseBean, swaps the placeholder view, fills or extends the shared list
 * and ends the pull-to-refresh state. The owner field is package-visible so the reload click
 * listeners can reach the list view through the task.
 */
package com.quavalia.frog.system.view;

import java.util.ArrayList;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.image.BackgroundWorker;

class GoodsOrderLoadTask extends BackgroundWorker {
    final GoodsOrderListView owner;

    GoodsOrderLoadTask(GoodsOrderListView owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final void onPrepare() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onResult(Object result) {
        ResponseBean res = (ResponseBean) result;
        // Removes whatever placeholder is showing before any branch adds a new one.
        GoodsOrderListView.removeFromLayout(owner.container, owner.emptyView);
        if (res.isSuccess()) {
                // Page 1 means a fresh load or a pull-down, so the old rows are dropped; later
                // pages are appended. For example, pageIndex 1 with 10 returned rows leaves 10
                // rows and pageIndex 2, and the next pull-up asks for page 2 and appends to them.
                if (1 == owner.pageIndex) {
                    owner.list.clear();
                }

                owner.list.addAll((ArrayList<OrderBean>) res.getData());
                // An empty result replaces the placeholder with a no-records item whose tap is
                // handled by OrderReloadClickListener.
                if (owner.list.size() == 0) {
                    GoodsOrderListView.removeFromLayout(owner.container, owner.emptyView);
                    new ListItemViewFactory();
                    owner.emptyView = ListItemViewFactory.createItemView(owner.context, R.drawable.green_list_empty_background,
                            owner.context.getString(R.string.order_no_records), "", 0, null);
                    GoodsOrderListView.addFullView(owner.container, owner.emptyView);
                    owner.emptyView.setOnClickListener(new OrderReloadClickListener(this));
                }
                owner.adapter.notifyDataSetChanged();
                // Advances after every successful response, even one that returned no rows.
                owner.pageIndex ++;
        } else {
            // With this status, an empty list gets the same no-records item but with
            // OrderEmptyReloadClickListener, while a non-empty list keeps its rows and only
            // completes the refresh. Both paths return before the cancelRefresh at the end.
            if (res.isStatus60039()) {
                if(owner.list.size()==0){
                    owner.listView.cancelRefresh();
                    GoodsOrderListView.removeFromLayout(owner.container, owner.emptyView);
                    new ListItemViewFactory();
                    owner.emptyView = ListItemViewFactory.createItemView(owner.context, R.drawable.green_list_empty_background,
                            owner.context.getString(R.string.order_no_records), "", 0, null);
                    GoodsOrderListView.addFullView(owner.container, owner.emptyView);
                    owner.emptyView.setOnClickListener(new OrderEmptyReloadClickListener(this));
                    return;
                }
                
                owner.listView.onRefreshComplete();
                return;
            }
            
            // Other failures on the first page show the base view's empty view, tappable through
            // OrderErrorReloadClickListener. On later pages the rows stay and the response's info
            // text is shown as a toast.
            if (1 == owner.pageIndex) {
                owner.emptyView = owner.createEmptyView();
                owner.emptyView.setOnClickListener(new OrderErrorReloadClickListener(this));
                GoodsOrderListView.addFullView(owner.container, owner.emptyView);
            } else {
                AppHelper.showToast(owner.context, res.getInfo());
            }
           
        }
        owner.listView.cancelRefresh();
        
        
    }

    @Override
    protected final Object doInBackground() {
        ActivityApi api = new ActivityApi();
        // The page number is sent as a string along with the fixed second argument "2".
        return api.findOrderList(String.valueOf(owner.pageIndex), "2");

    }
}
