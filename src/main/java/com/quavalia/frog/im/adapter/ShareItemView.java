/*
 * Binds a multi-image article row. It joins the article's photo URLs with commas and hands them to
 * a PhotoGrid that createView builds over the row's image area.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.im.callback.ResultCallback;
import com.quavalia.frog.im.messageview.CardViewHolder;
import com.quavalia.frog.sns.message.PhotoGrid;

import java.util.ArrayList;

class ShareItemView
  extends CardViewHolder
{
  private PhotoGrid shareHelper;
  private RelativeLayout view_share;
  
  public ShareItemView() {}
  
  @Override
  public final View createView(Context context, int layoutId, ResultCallback callback)
  {
    View view = super.createView(context, layoutId, callback);
    this.view_share = ((RelativeLayout)view.findViewById(R.id.item_recentPhoto_relative_images));
    // One PhotoGrid per holder, so a recycled row reuses the same grid.
    this.shareHelper = new PhotoGrid(context, this.view_share);
    return view;
  }
  
  @Override
  public final void bindData()
  {
    super.bindData();
    ArrayList photos = this.card.getPhotos();
    String str = "";
    // URLs a, b, c give "a,b,c"; a single photo gives its URL with no comma.
    for (int i = 0; i < photos.size(); i++)
    {
      if (i == 0) {
        str = new StringBuilder(String.valueOf(str)).append(((PhotoBean)photos.get(i)).getPhotoUrl()).toString();
      } else {
        str = new StringBuilder(String.valueOf(str)).append(",").append(((PhotoBean)photos.get(i)).getPhotoUrl()).toString();
      }
    }
    // Once built, the grid is rebound to fit the new URLs; before that, the bind goes through
    // setImagesClickable with true.
    if (this.shareHelper.isBuilt()) {
      this.shareHelper.bindImagesFit(str);
    } else {
      this.shareHelper.setImagesClickable(str, true);
    }
  }
}
