// Stand-in for the Baidu map SDK's MapView: a FrameLayout that draws nothing. Like the SDK view it
// has child views (0 map surface, 1 logo, 2 zoom controls, 3 scale bar), all empty; getMap()
// returns one BaiduMap that keeps what is added to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean paused;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        addParts(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addParts(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addParts(context);
    }

    private void addParts(Context context) {
        for (int i = 0; i < 4; i++) {
            addView(new View(context));
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
    }

    // Read-back for tests.

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
