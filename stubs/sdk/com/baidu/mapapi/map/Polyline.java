// Stand-in for the Baidu map SDK's Polyline: an overlay keeping its points, colour and width.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(BaiduMap map, List<LatLng> points, int color, int width) {
        super(map);
        this.points = Collections.unmodifiableList(new ArrayList<LatLng>(points));
        this.color = color;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
