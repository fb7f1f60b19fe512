/*
 * Holds the cover, name and count views of one album row; the adapter argument is not kept.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder
{
  ImageView icon;
  TextView titleText;
  TextView valueText;

  OrderViewHolder(OrderAdapter adapter) {}
}
