/*
 * Lists group albums for selection. Each GroupAlbumBean row shows the album name, a formatted
 * count and a cropped cover. getItem returns null and getItemId returns 0 for every row, so
 * callers must work by position.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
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
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_select_group_album_listview, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.item_select_groupalbum_img_picture));
      holder.titleText = ((TextView)convertView.findViewById(R.id.item_select_groupalbum_txt_name));
      holder.valueText = ((TextView)convertView.findViewById(R.id.item_select_groupalbum_txt_counts));
      convertView.setTag(holder);
    }
    else
    {
      holder = (OrderViewHolder)convertView.getTag();
    }
    GroupAlbumBean item = (GroupAlbumBean)this.items.get(position);
    holder.titleText.setText(item.getName2());
    // The count is formatted through the format_counts string resource, so its wording lives in
    // resources.
    holder.valueText.setText(String.format(this.context.getString(R.string.format_counts), new Object[] { item.getCount()}));
    // CENTER_CROP fills the cover view and cuts off whichever side overflows.
    ImageDisplay.applyBitmap(holder.icon, position, item.getCoverPath(), ImageView.ScaleType.CENTER_CROP);
    return convertView;
  }
}
