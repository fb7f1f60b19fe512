// Stand-in for the Baidu map SDK's Overlay: something placed on a BaiduMap that can be removed again.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** Takes this overlay off its map; calling it again does nothing. */
    public void remove() {
        map.removeOverlay(this);
    }
}
