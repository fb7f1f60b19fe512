/*
 * Activity that receives results from the WeChat SDK. onCreate builds the API with the
 * application's app id and passes the launching intent to handleIntent, which calls back onReq or
 * onResp on this activity. onResp turns the response code into a toast message and closes the
 * activity; requests are ignored and leave it open.
 */
package com.quavalia.frog.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 微信分享回调类 <br>
 * 文件名:com.quavalia.frog.wxapi.WXEntryActivity.java 
 * 文件描术：微信分享回调类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, TApplication.wxAppId, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than the three matched below keeps this failure message.
        int errorString = R.string.wx_fail;

        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            errorString = R.string.wx_success;
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            errorString = R.string.wx_auth_denied;
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            errorString = R.string.wx_user_cancel;
            break;
        }
        AppHelper.showToast(WXEntryActivity.this, this.getString(errorString));
        finish();
    }
}
