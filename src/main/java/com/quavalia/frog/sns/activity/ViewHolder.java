/*
 * Caches a praise grid cell's avatar ImageView, kept in the cell's tag.
 */
package com.quavalia.frog.sns.activity;

import android.widget.ImageView;

final class ViewHolder {
    /**
     * 用户头像
     */
    ImageView imageView;
}
