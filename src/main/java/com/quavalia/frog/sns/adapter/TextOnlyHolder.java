/*
 * Binds a text-only feed row. createView finds the text and card views and keeps them in a
 * FeedViewHolder. bind relies on that holder, so it must follow createView; it sets the card
 * background and the emoji-spanned content text.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.sns.feed.DateHeaderView;
import com.quavalia.frog.system.image.Logger;

class TextOnlyHolder extends DateHeaderView
{
  private FeedViewHolder holder;

  @Override
  public final View createView(Context context, int id)
  {
    View view = super.createView(context, id);
    this.holder = new FeedViewHolder();
    this.holder.titleView = ((TextView)view.findViewById(R.id.textView));
    this.holder.cardView = view.findViewById(R.id.layout5);

    return view;
  }

  @Override
  public final void bind()
  {
    super.bind();
    Logger.log("singleimages==>" + this.feed.getImages());
    this.holder.cardView.setBackgroundResource(R.drawable.corner_card_bg2);
    // Null or empty content sets an empty string, so a reused row does not keep an earlier post's
    // text.
    if (TextUtils.isEmpty(this.feed.getContentText()))
      this.holder.titleView.setText("");
    else
    {
      SpannableString namedContent = EmojiSpanner.createPatternSpannable(this.context, 18, this.feed.getContentText(), "");
      this.holder.titleView.setText(namedContent);
    }
  }
}
