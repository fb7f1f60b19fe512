// Stand-in for the Baidu map SDK's OverlayOptions: the common type BaiduMap.addOverlay accepts.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    /** Builds the overlay these options describe, attached to map. */
    abstract Overlay create(BaiduMap map);
}
