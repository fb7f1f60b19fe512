/*
 * Background unit of work for one ImageLoader request: it waits while the loader is paused, then
 * decides from the loader's flags and visible range whether to load and notify.
 */
package com.quavalia.frog.system.image;

import android.content.Context;
import android.os.Handler;

final class LoadTask implements Runnable {
    private final Context context;
    private final String prefix;
    private final int position;
    private ImageLoader loader;
    private final Handler handler;
    private final String url;

    LoadTask(ImageLoader loader, Context context, String url, Handler handler, String prefix, int position) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.prefix = prefix;
        this.position = position;
    }

    @Override
    public final void run() {

        // The check and the wait share the lock that resume notifies on, so a wake-up cannot be
        // missed between them; the wait happens at most once and an interrupt is only logged.
        synchronized (loader.lock) {
            if (!loader.enabled) {
                try {
                    loader.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Loads when both flags are on, or when only allowLoad is off but position lies within
        // minPosition..maxPosition; otherwise the task ends without sending any message, so no
        // callback fires for it.
        if (loader.enabled && loader.allowLoad) {
            ImageLoader.loadAndNotify(loader, context, url, loader.size, loader.radius, handler, prefix);
        } else if (loader.enabled && position <= loader.maxPosition
                && position >= loader.minPosition) {
            ImageLoader.loadAndNotify(loader, context, url, loader.size, loader.radius, handler, prefix);
        }
    }
}
