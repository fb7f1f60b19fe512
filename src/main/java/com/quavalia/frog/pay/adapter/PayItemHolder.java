/*
 * Caches one row's views from yj_frog_pay_item so that PayItemAdapter can rebind recycled rows
 * without looking the views up again.
 */
package com.quavalia.frog.pay.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 充值金额列表Holder
 */
final class PayItemHolder {

    RelativeLayout rowLayout;

    TextView indexText;

    TextView titleText;

    TextView labelText;

    TextView amountText;

    PayItemHolder() {
    }

}
