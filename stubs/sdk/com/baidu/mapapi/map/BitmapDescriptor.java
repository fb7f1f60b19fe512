// Stand-in for the Baidu map SDK's BitmapDescriptor: remembers the drawable resource it was made
// from; no bitmap is loaded, so recycle() only marks it recycled.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }

    // Read-back for tests.

    /** The drawable resource id passed to BitmapDescriptorFactory.fromResource. */
    public int getResourceId() {
        return resourceId;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
