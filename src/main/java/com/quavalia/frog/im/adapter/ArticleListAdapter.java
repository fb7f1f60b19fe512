/*
 * Shows articles in two row layouts chosen by each article's photo flag. Flag 0 uses a
 * single-image row bound by ImageItemView, and flag 1 uses a multi-image row bound by
 * ShareItemView. Row holders are created from their class by reflection, build their own view with
 * the shared ResultCallback, and stay on the view as its tag for reuse. A tap on a single image
 * goes through openImageBrowser, which puts the article's photo URLs into application-wide state
 * before it starts the browser.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.im.callback.ResultCallback;
import com.quavalia.frog.im.messageview.CardViewHolder;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public final class ArticleListAdapter
  extends BaseListAdapter
{
  private Context context;
  private ResultCallback callback;
  private ArrayList<ArticleBean> items;
  
  public ArticleListAdapter(Context context, ArrayList<ArticleBean> items, ResultCallback callback)
  {
    this.context = context;
    this.callback = callback;
    this.items = items;
  }
  
  private View bindItem(int position, ArticleBean article, int layoutId, View convertView, Class<? extends CardViewHolder> holderClass)
  {
    CardViewHolder holder;
    if (convertView == null)
    {
      // Reflection needs a public no-argument constructor on the holder class. If that fails,
      // instantiateView prints the trace and returns null.
      holder = instantiateView(holderClass);
      convertView = holder.createView(this.context, layoutId, this.callback);
      convertView.setTag(holder);
    }
    else
    {
      holder = (CardViewHolder)convertView.getTag();
    }
    // The row position is stored in cacheSeconds; ImageItemView passes it to the image loader.
    holder.cacheSeconds = position;
    holder.card = article;
    holder.bindData();
    return convertView;
  }
  
  private static CardViewHolder instantiateView(Class<? extends CardViewHolder> holderClass)
  {
    try
    {
      return (CardViewHolder)holderClass.newInstance();
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  static void openImageBrowser(Context context, ArticleBean article, int position, int index)
  {
    // Each entry is TApplication.fileUrl followed by one photo's URL, in the article's photo
    // order.
    ArrayList files = new ArrayList<>();
    ArrayList photos = article.getPhotos();
    for (int i = 0; i < photos.size(); i++) {
      files.add(TApplication.fileUrl + ((PhotoBean)photos.get(i)).getPhotoUrl());
    }
    // The browser gets its URL list through TApplication.recentIds, not through the Bundle, so the
    // list is replaced here before the activity starts.
    TApplication.recentIds.clear();
    TApplication.recentIds.addAll(files);
    TApplication.unreadCount = 0;
    Bundle bundle = new Bundle();
    bundle.putBoolean(context.getString(R.string.intent_key_data), false);
    // This cast requires the context to be an Activity; the request code is 1.
    AppUtils.startActivityForResult((android.app.Activity) context, ImageBrowseActivity.class, bundle, 1);
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    // The photo flag also serves as the view type, so with getViewTypeCount at 2 it has to be 0 or
    // 1.
    return ((ArticleBean)this.items.get(position)).getPhotoFlag();
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ArticleBean article = (ArticleBean)this.items.get(position);
    switch (article.getPhotoFlag())
    {
    case 0: 
      convertView = bindItem(position, article, R.layout.item_group_recent_photo_singleimg, convertView, ImageItemView.class);
      break;
    case 1: 
      convertView = bindItem(position, article, R.layout.item_group_recent_photo_mutilimg, convertView, ShareItemView.class);
      break;
    default: 
      break;
    }
    return convertView;
  }
  
  @Override
  public final int getViewTypeCount()
  {
    return 2;
  }
}
