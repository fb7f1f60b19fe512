/*
 * Row holder for multi-image feeds. createView finds the text views and four image slots into a
 * FeedViewHolder, and bind fills in the content text, card background and thumbnails. Thumbnails
 * come from a per-holder ImageLoader. Each slot shows the loader's immediate return value and gets
 * a SlotImageListener, which replaces that value later if the callback's index still matches this
 * row's position.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.sns.feed.DateHeaderView;
import com.quavalia.frog.system.image.ImageLoader;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

class MultiImageHolder extends DateHeaderView
{
  private FeedViewHolder holder;
  private ImageLoader imageLoader;

  private void bindImages(int id, FeedViewHolder holder)
  {
    // The string is split on commas and each ".jpg" becomes "_150x150.jpg", so "a.jpg,b.jpg" gives
    // "a_150x150.jpg" and "b_150x150.jpg". An empty string still splits into one empty entry and
    // takes the one-image branch.
    String[] images = this.feed.getImages().split(",");
    for (int i = 0; i < images.length; i++)
      images[i] = images[i].replace(".jpg", "_150x150.jpg");
    // Slots used by count: 1 uses image1; 2 uses image1 and image3; 3 uses image1, image3 and
    // image4; 4 or more fill all four from the first four URLs. moreView is hidden only for one
    // image.
    switch (images.length)
    {
    case 1:
      holder.image1.setVisibility(View.VISIBLE);
      holder.image2.setVisibility(View.GONE);
      holder.image3.setVisibility(View.GONE);
      holder.image4.setVisibility(View.GONE);
      holder.labelView.setVisibility(View.VISIBLE);
      holder.moreView.setVisibility(View.GONE);
      // The loader's return value is shown at once, and the listener updates slot 1 when the
      // bitmap arrives.
      holder.image1.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[0], new SlotImageListener(this, id, 1, holder)));
      break;
    case 2:
      holder.image1.setVisibility(View.VISIBLE);
      holder.image2.setVisibility(View.GONE);
      holder.image3.setVisibility(View.VISIBLE);
      holder.image4.setVisibility(View.GONE);
      holder.labelView.setVisibility(View.VISIBLE);
      holder.moreView.setVisibility(View.VISIBLE);
      holder.image1.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[0], new SlotImageListener(this, id, 1, holder)));

      holder.image3.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[1], new SlotImageListener(this, id, 3, holder)));
      break;
    case 3:
      holder.image1.setVisibility(View.VISIBLE);
      holder.image2.setVisibility(View.GONE);
      holder.image3.setVisibility(View.VISIBLE);
      holder.image4.setVisibility(View.VISIBLE);
      holder.labelView.setVisibility(View.VISIBLE);
      holder.moreView.setVisibility(View.VISIBLE);
      holder.image1.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[0], new SlotImageListener(this, id, 1, holder)));

      holder.image3.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[1], new SlotImageListener(this, id, 3, holder)));

      holder.image4.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[2], new SlotImageListener(this, id, 4, holder)));
      break;
    default:
      holder.image1.setVisibility(View.VISIBLE);
      holder.image2.setVisibility(View.VISIBLE);
      holder.image3.setVisibility(View.VISIBLE);
      holder.image4.setVisibility(View.VISIBLE);
      holder.labelView.setVisibility(View.VISIBLE);
      holder.moreView.setVisibility(View.VISIBLE);

      holder.image1.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[0], new SlotImageListener(this, id, 1, holder)));

      holder.image2.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[1], new SlotImageListener(this, id, 2, holder)));

      holder.image3.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[2], new SlotImageListener(this, id, 3, holder)));

      holder.image4.setImageBitmap(this.imageLoader.load(this.context, id, TApplication.imagesUrl + images[3], new SlotImageListener(this, id, 4, holder)));
    }

    // The count covers every URL, so 5 images show four thumbnails but format images_number with
    // 5; with one image the count text is cleared.
    if (images.length > 1)
    {
      String result = this.context.getString(R.string.images_number);
      holder.countView.setText(String.format(result, images.length));
    }
    else
    {
      holder.countView.setText("");
    }
  }

  @Override
  public final View createView(Context context, int id)
  {
    View view = super.createView(context, id);

    // One loader per holder, created along with the row view and reused on rebinds.
    this.imageLoader = new ImageLoader(1, R.drawable.pro_icon);

    holder = new FeedViewHolder();
    holder.titleView = ((TextView)view.findViewById(R.id.textView));
    holder.countView = ((TextView)view.findViewById(R.id.textView2));
    holder.image1 = ((ImageView)view.findViewById(R.id.imageView1));
    holder.image2 = ((ImageView)view.findViewById(R.id.imageView2));
    holder.image3 = ((ImageView)view.findViewById(R.id.imageView3));
    holder.image4 = ((ImageView)view.findViewById(R.id.imageView4));
    holder.cardView = view.findViewById(R.id.layout5);
    view.findViewById(R.id.frameLayout1);
    holder.labelView = view.findViewById(R.id.lay_media_type);
    holder.moreView = view.findViewById(R.id.textView3);
    view.findViewById(R.id.progressBar1);

    return view;
  }

  @Override
  public final void bind()
  {
    // The parent bind runs first; FeedAdapter sets position and feed before calling bind.
    super.bind();

    Logger.log("singleimages==>" + this.feed.getImages());
    // Empty text clears the title, so a recycled row does not keep the previous feed's text.
    if (TextUtils.isEmpty(this.feed.getContentText()))
      this.holder.titleView.setText("");
    else
    {
      SpannableString namedContent = EmojiSpanner.createPatternSpannable(this.context, 18, this.feed.getContentText(), "");

      this.holder.titleView.setText(namedContent);
    }
    this.holder.cardView.setBackgroundResource(R.drawable.corner_card_bg);
    // position serves as the loader id, which SlotImageListener compares with the callback index.
    bindImages(this.position, this.holder);
  }
}
