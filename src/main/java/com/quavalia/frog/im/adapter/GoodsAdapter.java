/*
 * Lists GroupBean items in the group-list row layout, showing the name, creation time with notice,
 * description, and an image taken from the group's location field. Each row keeps a
 * GoodsViewHolder as its tag, so a recycled row skips the view lookups.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

public final class GoodsAdapter
  extends BaseListAdapter
{
  private Context context;
  private ArrayList<GroupBean> items;
  
  public GoodsAdapter(Context context, ArrayList<GroupBean> items)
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
    // Returns the boxed position, not the GroupBean.
    return Integer.valueOf(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    GoodsViewHolder holder;
    if (convertView == null)
    {
      holder = new GoodsViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_group_list, null);
      holder.icon = ((ImageView) convertView.findViewById(R.id.item_group_list_img_portrait));
      holder.titleText = ((TextView) convertView.findViewById(R.id.item_group_list_txt_name));
      holder.countText = ((TextView) convertView.findViewById(R.id.item_group_list_txt_number));
      holder.badgeText = ((TextView) convertView.findViewById(R.id.item_group_list_txt_title));
      holder.descText = ((TextView) convertView.findViewById(R.id.item_group_list_txt_label));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GoodsViewHolder) convertView.getTag();
    }
    GroupBean group = (GroupBean)this.items.get(position);
    // Set to GONE on every bind, so this view never shows in these rows.
    holder.badgeText.setVisibility(8);
    holder.titleText.setText(((GroupBean)this.items.get(position)).getGroupName());
    // Joins creation time and notice with a slash: values T and N show as "T/N".
    holder.countText.setText(((GroupBean)this.items.get(position)).getGroupCreateTime() + "/" + ((GroupBean)this.items.get(position)).getGroupNotice());
    holder.descText.setText(group.getGroupDescribe());
    // The image comes from getGroupLocation and loads with the row position.
    ImageDisplay.display(holder.icon, position, ((GroupBean)this.items.get(position)).getGroupLocation());
    return convertView;
  }
}
