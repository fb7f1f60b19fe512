/*
 * Lists photo albums, one row per PhotoAlbumBean, showing the album's first photo as a thumbnail
 * and the album name with its photo count. Each row keeps an AlbumViewHolder as its view tag, so
 * the view lookups run only when the row is first inflated and are reused when the list recycles
 * it.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.im.bean.PhotoAlbumBean;
import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.system.database.AppHelper;

import java.util.List;

public final class AlbumAdapter
  extends BaseAdapter
{
  private Context context;
  private List<PhotoAlbumBean> groups;
  
  public AlbumAdapter(Context context, List<PhotoAlbumBean> groups)
  {
    this.context = context;
    this.groups = groups;
  }
  
  @Override
  public final int getCount()
  {
    return this.groups.size();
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
    AlbumViewHolder holder;
    if (convertView == null)
    {
      // Inflated with a null parent, so the row is built without the list's layout params.
      View itemView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.item_photoalbum_listview, null);
      holder = new AlbumViewHolder(this);
      holder.thumbnail = ((ImageView) itemView.findViewById(R.id.item_photoalbum_img_photo));
      holder.label = ((TextView) itemView.findViewById(R.id.item_photoalbum_txt_name));
      itemView.setTag(holder);
      convertView = itemView;
    }
    else
    {
      holder = (AlbumViewHolder) convertView.getTag();
    }
    AppHelper.displayImage("file://" + ((PhotoBean) ((PhotoAlbumBean)this.groups.get(position)).getBitList().get(0)).getPhotoUrl(), holder.thumbnail);
    // An album named Camera holding 12 photos shows "Camera ( 12 )".
    holder.label.setText(((PhotoAlbumBean)this.groups.get(position)).getName() + " ( " + ((PhotoAlbumBean)this.groups.get(position)).getCount() + " )");
    return convertView;
  }
}
