/*
 * Pauses the adapter's image loader while a finger is down or moving and, when it lifts, clears
 * the selecting flag and reloads the visible range.
 */
package com.quavalia.frog.im.adapter;

import android.view.MotionEvent;
import android.view.View;

final class PhotoGridTouchListener implements View.OnTouchListener {
	private SelectPhotoGridAdapter adapter;
	
	PhotoGridTouchListener(SelectPhotoGridAdapter adapter){
		this.adapter = adapter;
	}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                this.adapter.selecting = true;
                this.adapter.imageLoader.pause();
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.adapter.selecting = false;
                if (!this.adapter.selecting) {
                    this.adapter.loadVisibleImages();
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false;
    }
}
