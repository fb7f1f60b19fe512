// Stand-in for the Baidu map SDK's BaiduMap: draws nothing; keeps the overlays added, the
// "my location" settings and the current centre/zoom so they can be read back.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private LatLng center;
    private float zoom = 12f;

    BaiduMap() {
    }

    /** Adds the overlay the options describe and returns it (a Marker for MarkerOptions, a Polyline for PolylineOptions). */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** Applies the update at once: moves the centre and, for a zoom update, the zoom level. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    // Read-back for tests.

    /** Overlays currently on the map (removed ones are gone), in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** Markers currently on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> result = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                result.add((Marker) overlay);
            }
        }
        return result;
    }

    /** Polylines currently on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        List<Polyline> result = new ArrayList<Polyline>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                result.add((Polyline) overlay);
            }
        }
        return result;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    /** Centre set by the last animateMapStatus, or null if none has run. */
    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }
}
