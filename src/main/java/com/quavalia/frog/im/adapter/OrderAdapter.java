package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * Lists GroupAlbumBean items, each with a cover, a name and a formatted count.
 */
public final class OrderAdapter
  extends BaseAdapter
{
  private Context context;
  private ArrayList<GroupAlbumBean> items;
  
  public OrderAdapter(Context context, ArrayList<GroupAlbumBean> items)
  {
    this.context = context;
    this.items = items;
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    OrderViewHolder holder;
    if (convertView == null)
    {
      holder = new OrderViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(2130903218, null);
      holder.icon = ((ImageView)convertView.findViewById(2131166173));
      holder.titleText = ((TextView)convertView.findViewById(2131166174));
      holder.valueText = ((TextView)convertView.findViewById(2131166175));
      convertView.setTag(holder);
    }
    else
    {
      holder = (OrderViewHolder)convertView.getTag();
    }
    GroupAlbumBean item = (GroupAlbumBean)this.items.get(position);
    holder.titleText.setText(item.getName2());
    // The string resource must take one argument matching the type of getCount, or String.format
    // throws.
    holder.valueText.setText(String.format(this.context.getString(2131231392), new Object[] { item.getCount()}));
    // The cover is center-cropped, and the position is also passed to ImageDisplay.
    ImageDisplay.applyBitmap(holder.icon, position, item.getCoverPath(), ImageView.ScaleType.CENTER_CROP);
    return convertView;
  }
}
