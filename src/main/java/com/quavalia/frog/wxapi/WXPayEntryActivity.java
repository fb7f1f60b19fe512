package com.quavalia.frog.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quavalia.frog.activities.activity.WxPayResponseHandler;
import com.quavalia.frog.system.interf.TApplication;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调类：微信支付结束后由微信打开，把支付结果交给 WxPayResponseHandler，然后关闭。
 */
public class WXPayEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler keeps no order screen, so none is handed to it.
        WXAPIFactory.createWXAPI(this, TApplication.wxAppId).handleIntent(getIntent(), new WxPayResponseHandler(null));
        finish();
    }
}
