/*
 * Receives WeChat SDK callbacks for the order screen. Requests are ignored and each response only
 * writes a fixed log line, so no payment state changes here.
 */
package com.quavalia.frog.activities.activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.quavalia.frog.system.image.Logger;

public final class WxPayResponseHandler implements IWXAPIEventHandler {
    public WxPayResponseHandler(OrderInfoActivity activity) {
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        Logger.log("orderinfo微信回调接口");
    }
}
