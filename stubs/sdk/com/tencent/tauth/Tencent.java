// Stand-in for the QQ SDK's Tencent: createInstance gives a share object (see b_2) for the app id.
package com.tencent.tauth;

import android.content.Context;

public final class Tencent extends b_2 {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }
}
