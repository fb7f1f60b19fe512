/*
 * Caches a grid cell's ImageView, kept in the row's tag by ImageGridAdapter.
 */
package com.quavalia.frog.sns.adapter;

import android.widget.ImageView;

final class GridItemHolder {
	ImageView imageView;

}
