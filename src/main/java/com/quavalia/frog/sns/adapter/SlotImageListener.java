/*
 * Delivers a bitmap loaded for a MultiImageHolder row into one of the four image slots, numbered 1
 * to 4, of its FeedViewHolder.
 */
package com.quavalia.frog.sns.adapter;

import android.graphics.Bitmap;

import com.quavalia.frog.system.image.BitmapCallback;

final class SlotImageListener
  implements BitmapCallback
{
  private FeedViewHolder holder;
  private int position;
  private int slot;

  public SlotImageListener(MultiImageHolder multiImageHolder, int position, int slot, FeedViewHolder holder)
  {
    this.slot = slot;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onBitmapLoaded(int index, Bitmap bitmap)
  {
    // A recycled row rebinds with a new position, so a late bitmap for the old position is
    // dropped.
    if (this.position != index)
      return;
    switch (this.slot)
    {
    // Slots outside 1..4 are ignored.
    default:
      return;
    case 1:
      this.holder.image1.setImageBitmap(bitmap);
      return;
    case 2:
      this.holder.image2.setImageBitmap(bitmap);
      return;
    case 3:
      this.holder.image3.setImageBitmap(bitmap);
      return;
    case 4:
      this.holder.image4.setImageBitmap(bitmap);
    }
  }
}
