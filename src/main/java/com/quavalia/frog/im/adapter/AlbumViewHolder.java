/*
 * Holds the thumbnail and label views of one album row; the adapter argument is not stored.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder
{
  ImageView thumbnail;
  TextView label;

  AlbumViewHolder(AlbumAdapter adapter) {}
}
