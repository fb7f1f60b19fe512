/*
 * Holds the single image view of one photo cell for reuse.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;

final class PhotoViewHolder {
    ImageView imageView;

    PhotoViewHolder(PhotoGridAdapter adapter) {
    }
}
