/*
 * Holds the name text and portrait of one row; the adapter argument is not kept.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder
{
  public TextView nameText;
  public ImageView avatar;

  MemberViewHolder(MemberAdapter adapter) {}
}
