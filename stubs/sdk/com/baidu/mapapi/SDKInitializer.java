// Stand-in for the Baidu map SDK's SDKInitializer: initialize only records the context it is given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context c) {
        context = c;
    }

    /** The context last passed to initialize, or null before the first call. */
    public static Context getContext() {
        return context;
    }
}
