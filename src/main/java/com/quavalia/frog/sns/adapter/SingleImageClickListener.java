/*
 * When the single image is tapped, opens the image browser at index 0 for the holder's current
 * feed and row position.
 */
package com.quavalia.frog.sns.adapter;

import android.view.View;

final class SingleImageClickListener implements View.OnClickListener {
    private SingleImageFeedHolder owner;

    SingleImageClickListener(SingleImageFeedHolder singleImageFeedHolder) {
        this.owner = singleImageFeedHolder;
    }

    @Override
    public final void onClick(View view) {
        WalkBarListAdapter.openImageBrowser(this.owner.context, this.owner.feed, this.owner.position, 0);
    }
}
