/*
 * Shows GroupAlbumBean items as album rows with a cover image, a name and a formatted creation
 * date. The thumbnail width is half the screen width. It is computed once in the constructor,
 * which casts the context to Activity to read the screen width. Each bind logs its position,
 * reuses or creates the view holder, and loads the cover through ImageDisplay.
 */
package com.quavalia.frog.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;

/**
 * 相册列表 Adapter
 * 
 * 
 */
public final class PhotoAlbumAdapter extends BaseAdapter {

    /** context */
    private Context context;

    /** photos */
    private ArrayList<GroupAlbumBean> photos;

    /** 图片宽度 */
    private int imageWidth = 0;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param photos
     *            图片集合
     */
    public PhotoAlbumAdapter(final Context context, final ArrayList<GroupAlbumBean> photos) {
        this.context = context;
        this.photos = photos;
        // Example: a 1080 px wide screen gives 540 px thumbnails; the value is set only here, so
        // later screen changes don't update it.
        imageWidth = AppUtils.getScreenWidth((Activity) context) / 2;
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final Object getItem(final int position) {
        return photos.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        Logger.log("photoalbum===>>" + position);

        View view = null;
        ItemViewHolder holder = null;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_album, null);
            holder = new ItemViewHolder(this, (byte) 0);
            holder.thumbnail = (ImageView) view.findViewById(R.id.item_photo);
            holder.primaryText = (TextView) view.findViewById(R.id.title);
            holder.secondaryText = (TextView) view.findViewById(R.id.date);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        GroupAlbumBean item = (GroupAlbumBean) getItem(position);

        // The width is written into the thumbnail's existing layout params on every bind, so
        // recycled rows get the same imageWidth again.
        holder.thumbnail.getLayoutParams().width = imageWidth;

        holder.primaryText.setText(item.getName2());
        // getCreateTime must parse as a long, or Long.valueOf throws. It is formatted as
        // yyyy-MM-dd and placed into the str_have_changed format string.
        holder.secondaryText.setText(String.format(context.getString(R.string.str_have_changed),
                DateUtils.formatMillis(Long.valueOf(item.getCreateTime()).longValue(), "yyyy-MM-dd")));

        boolean isShowIcon = true;
        // The cover path, CENTER_CROP and the isShowIcon flag set just above are all handed to
        // ImageDisplay.display together.
        ImageDisplay.display(holder.thumbnail, position, item.getCoverPath(), ImageView.ScaleType.CENTER_CROP,
                isShowIcon);
        return view;
    }

}
