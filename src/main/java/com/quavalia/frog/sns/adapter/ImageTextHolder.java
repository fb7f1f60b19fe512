/*
 * Row holder for media type 3: binds the feed's image, share title and description onto the views
 * found in createView.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.feed.DateHeaderView;
import com.quavalia.frog.system.image.ImageDisplay;

class ImageTextHolder extends DateHeaderView
{
  private ImageView photoView;
  private TextView nameView;
  private TextView descView;

  @Override
  public final View createView(Context context, int id)
  {
    // The parent createView inflates the layout; these fields must be set before bind runs.
    View view = super.createView(context, id);
    this.photoView = (ImageView)view.findViewById(R.id.photoView);
    this.nameView = (TextView)view.findViewById(R.id.item_personalbum_txt_share_title);
    this.descView = ((TextView)view.findViewById(R.id.item_personalbum_txt_share_content));

    return view;
  }

  @Override
  public final void bind()
  {
    super.bind();
    // The whole getImages string is passed, with position 0.
    ImageDisplay.display(this.photoView, 0, this.feed.getImages(), ImageView.ScaleType.CENTER_CROP, true);
    // When g.a returns true for the text, the description view is hidden; otherwise it is shown
    // with the text.
    if (g.a(this.feed.getContentText()))
      this.descView.setVisibility(View.GONE);
    else {
      this.descView.setVisibility(View.VISIBLE);
      this.descView.setText(this.feed.getContentText());
    }
    this.nameView.setText(this.feed.getShareTitle());
  }
}
