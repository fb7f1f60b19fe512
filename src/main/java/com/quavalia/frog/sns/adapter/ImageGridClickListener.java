/*
 * Click handler for the grid thumbnails. A view id from 0 to 8 is the slot index, and the image
 * browser opens at that image of the holder's feed; other ids are ignored.
 */
package com.quavalia.frog.sns.adapter;

import android.view.View;

final class ImageGridClickListener implements View.OnClickListener {
    private ImageGridHolder owner;

    ImageGridClickListener(ImageGridHolder imageGridHolder) {
        this.owner = imageGridHolder;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id >= 0 && id < 9) {
            WalkBarListAdapter.openImageBrowser(this.owner.context, this.owner.feed, this.owner.position, id);
        }
    }
}
