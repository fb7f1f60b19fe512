/*
 * Lists NoticeBean items in the new-friend row layout, reusing the MemberViewHolder found in each
 * recycled row's tag.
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

import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

public final class MemberAdapter
  extends BaseAdapter
{
  private Context context;
  private ArrayList<NoticeBean> items;
  
  public MemberAdapter(Context context, ArrayList<NoticeBean> items)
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
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    NoticeBean n = (NoticeBean)this.items.get(position);
    MemberViewHolder holder;
    if (convertView == null)
    {
      holder = new MemberViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_newfriend, null);
      holder.nameText = ((TextView)convertView.findViewById(R.id.item_contact_txt_nickname));
      holder.avatar = ((ImageView)convertView.findViewById(R.id.item_contact_img_portrait));
      convertView.setTag(holder);
    }
    else
    {
      holder = (MemberViewHolder)convertView.getTag();
    }
    // The name text comes from getUrl and the portrait from getRemark, loaded with the row
    // position.
    holder.nameText.setText(n.getUrl());
    ImageDisplay.display(holder.avatar, position, n.getRemark());
    return convertView;
  }
}
