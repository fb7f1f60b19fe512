/*
 * Holds the five views of one group row; the adapter argument is not kept.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder
{
  ImageView icon;
  TextView titleText;
  TextView countText;
  TextView descText;
  TextView badgeText;

  GoodsViewHolder(GoodsAdapter adapter) {}
}
