/*
 * Holds the first and second text views of one row.
 */
package com.quavalia.frog.im.adapter;

import android.widget.TextView;

final class TextViewHolder
{
  TextView firstText;
  TextView secondText;
}
