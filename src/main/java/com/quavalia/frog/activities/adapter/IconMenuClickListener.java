/*
 * Passes the position of a clicked menu row to the adapter's ProgressListener; a
 * NullPointerException follows if setListener was never called.
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;

final class IconMenuClickListener implements View.OnClickListener {
    private IconMenuAdapter adapter;
    private final int position;

    IconMenuClickListener(IconMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onProgress(this.position);
    }
}
