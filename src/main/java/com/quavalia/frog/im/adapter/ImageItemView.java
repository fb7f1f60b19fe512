/*
 * Binds a single-image article row. createView finds the image, attaches a click listener made
 * once per holder, and tags the view with this holder; bindData then loads the article's first
 * photo, cropped to fill the view.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.im.callback.ResultCallback;
import com.quavalia.frog.im.messageview.CardViewHolder;
import com.quavalia.frog.system.image.ImageDisplay;

class ImageItemView
  extends CardViewHolder
{
  private View.OnClickListener clickListener = new ImageClickListener(this);
  private ImageView iv_photo;
  
  public ImageItemView() {}
  
  @Override
  public final View createView(Context context, int layoutId, ResultCallback callback)
  {
    View view = super.createView(context, layoutId, callback);
    this.iv_photo = ((ImageView)view.findViewById(R.id.item_recentPhoto_single_image));
    this.iv_photo.setOnClickListener(this.clickListener);
    view.setTag(this);
    return view;
  }
  
  @Override
  public final void bindData()
  {
    super.bindData();
    String url = "";
    // Only the first photo is loaded; an article with no photos gets no URL.
    if (this.card.getPhotos().size() > 0) url = ((PhotoBean)this.card.getPhotos().get(0)).getPhotoUrl();
    ImageDisplay.applyBitmap(this.iv_photo, this.cacheSeconds, url, ImageView.ScaleType.CENTER_CROP);
  }
}
