// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI talks to no WeChat app. sendReq records
// the request in WXAPIFactory.lastRequest and queues WeChat's answer: a share
// (SendMessageToWX.Req) is answered ERR_OK, anything else (a PayReq) ERR_USER_CANCEL, so no
// payment ever succeeds. After a share it opens the app's <package>.wxapi.WXEntryActivity, after
// a payment <package>.wxapi.WXPayEntryActivity, as WeChat does when the user comes back. The next handleIntent, on any api instance, hands that
// answer to the handler's onResp. isWXAppInstalled reads system property frog.wechat.installed (default true).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    /** The last request any api sent, or null. */
    public static volatile BaseReq lastRequest;
    /** The app id last passed to registerApp, or null. */
    public static volatile String lastRegisteredAppId;
    /** WeChat's answer to lastRequest, until handleIntent delivers it. */
    private static BaseResp pendingResponse;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            lastRegisteredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            int code = req instanceof SendMessageToWX.Req
                    ? BaseResp.ErrCode.ERR_OK
                    : BaseResp.ErrCode.ERR_USER_CANCEL;
            synchronized (WXAPIFactory.class) {
                lastRequest = req;
                pendingResponse = new BaseResp(code, req.transaction);
            }
            if (context != null) {
                String app = context.getPackageName();
                String entry = req instanceof SendMessageToWX.Req ? ".wxapi.WXEntryActivity" : ".wxapi.WXPayEntryActivity";
                context.startActivity(new Intent().setClassName(app, app + entry)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (handler == null) {
                return false;
            }
            BaseResp resp;
            synchronized (WXAPIFactory.class) {
                resp = pendingResponse;
                pendingResponse = null;
            }
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return Boolean.parseBoolean(System.getProperty("frog.wechat.installed", "true"));
        }
    }
}
