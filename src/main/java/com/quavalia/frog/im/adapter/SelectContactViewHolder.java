/*
 * Holds the header, letter, name, signature, check mark and portrait views of one contact row; the
 * adapter argument is not kept.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SelectContactViewHolder
{
  View header;
  ImageView avatar;
  TextView titleText;
  TextView subtitleText;
  TextView detailText;
  ImageView statusIcon;

  SelectContactViewHolder(ContactListAdapter adapter) {}
}
