// Stand-in for the Baidu location SDK's LocationClient: no positioning; start() delivers, through
// the main Looper, a fix read from the system properties frog.location.lat / frog.location.lng /
// frog.location.city / frog.location.province (defaults 30.274, 120.155, 杭州市, 浙江省) to every
// registered listener. Province and city are filled only when the option asks for addresses. With
// a scan span of 1000 ms or more the fix repeats every span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            deliverFix();
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Starts the client; the first fix is posted to the main Looper. Does nothing if already started. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    /** Stops the client; fixes not yet delivered are dropped. */
    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliverFix() {
        if (!started) {
            return;
        }
        BDLocation location = currentFix();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(deliver, option.scanSpan);
        }
    }

    private BDLocation currentFix() {
        double lat = Double.parseDouble(System.getProperty("frog.location.lat", "30.274"));
        double lng = Double.parseDouble(System.getProperty("frog.location.lng", "120.155"));
        String province = null;
        String city = null;
        if (option.isNeedAddress) {
            province = System.getProperty("frog.location.province", "浙江省");
            city = System.getProperty("frog.location.city", "杭州市");
        }
        return new BDLocation(lat, lng, province, city);
    }
}
