package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

/**
 * Requests a signed payment string for the order and hands the result to AppHelper.sendWeChatPay.
 */
final class PayRequestTask extends BackgroundWorker {

    private OrderInfoActivity activity;

    private final String itemName;
    private final String orderId;
    private final String totalFee;
    private final String tradeNo;
    private final String notifyUrl;

    PayRequestTask(OrderInfoActivity activity, String itemName, String orderId,
                   String totalFee, String tradeNo, String notifyUrl) {
        this.activity = activity;
        this.itemName = itemName;
        this.orderId = orderId;
        this.totalFee = totalFee;
        this.tradeNo = tradeNo;
        this.notifyUrl = notifyUrl;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(activity, activity.getString(R.string.wait));
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            OrderBean bean = (OrderBean) responseBean.getData();
            if (!com.github.mikephil.charting.charts.g.a(bean.getOrderId())) {
                activity.order.setOrderId(bean.getOrderId());
            }
            // The response's prepay id (kept in mchId) is passed together with the local order,
            // which may have just taken the server's order id.
            AppHelper.sendWeChatPay(activity, bean.getMchId(),
                    activity.order);
        }
        // paying is reset and the loading dialog dismissed on both outcomes, so a failed request
        // lets another method be chosen. A failure shows no message.
        activity.paying = false;
        LoadingDialog.dismissLoading();
    }

    @Override
    protected final Object doInBackground() {
        FrogCoinPayService service = new FrogCoinPayService();
        return service.requestTenpaySignStr(itemName, orderId, totalFee, tradeNo,
                notifyUrl);
    }

}
