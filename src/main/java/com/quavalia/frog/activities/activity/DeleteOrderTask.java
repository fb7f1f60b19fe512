/*
 * Deletes the order at MyOrderActivity.selectedPosition on the server through payManager, with a
 * loading dialog shown from onPrepare until onResult. On success the same index is removed from
 * the local orders list and the adapter is refreshed, and on failure only the server's message is
 * shown. selectedPosition must not change between the request and the result, because both of them
 * read it.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.widget.ListView;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class DeleteOrderTask extends BackgroundWorker {
    private MyOrderActivity activity;

    DeleteOrderTask(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(activity, activity.getString(R.string.wait));
    }

    @Override
    protected final void onResult(Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            AppHelper.showToast(activity, responseBean.getInfo());
            activity.orders.remove(activity.selectedPosition);
            // When the last order is removed, footerView is attached to the list. OrderListTask
            // removes it again after a successful load.
            if (activity.orders.size() == 0) {
                if (activity.footerView != null) {
                    ((ListView) activity.listView.getContentView()).addFooterView(activity.footerView);
                }
            }
            activity.orderAdapter.notifyDataSetChanged();
        } else {
            AppHelper.showToast(activity, responseBean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.payManager.deleteUserPay(
                activity.orders.get(activity.selectedPosition).getOrderId());
    }
}
