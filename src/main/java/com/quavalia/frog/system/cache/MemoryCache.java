/*
 * Keeps decoded bitmaps in memory under string keys, in a synchronized map kept in access order.
 * Construction sets a byte budget from the heap limit and logs it in megabytes.
 */
package com.quavalia.frog.system.cache;

import android.graphics.Bitmap;

import com.quavalia.frog.system.image.Logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryCache {

    /**
     * Because access order is on (third argument true), each get moves its entry to the end, so
     * iteration runs from least to most recently read; containsKey does not reorder.
     */
    private Map<String, Bitmap> entries = Collections
            .synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    private long maxSize = 1000000;

    public MemoryCache() {
        // The budget is one quarter of the heap limit: a 256 MB maxMemory gives 67108864 bytes,
        // logged as 64.0MB.
        this.maxSize = Runtime.getRuntime().maxMemory() / 4;
        Logger.log("MemoryCache will use up to " + maxSize / 1024. / 1024. + "MB");
    }

    public final Bitmap getBitmap(String singleKey) {
        try {
            return !entries.containsKey(singleKey) ? null : entries.get(singleKey);
        } catch (NullPointerException e) {
            return null;
        }
    }

}
