/*
 * Opens the image browser for the article its single-image row currently shows. It reads the
 * owner's card at click time, so a recycled row opens its new article.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;

final class ImageClickListener
  implements View.OnClickListener
{
  private ImageItemView owner;
  
  ImageClickListener(ImageItemView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    ArticleListAdapter.openImageBrowser(this.owner.context, this.owner.card, this.owner.cacheSeconds, 0);
  }
}
