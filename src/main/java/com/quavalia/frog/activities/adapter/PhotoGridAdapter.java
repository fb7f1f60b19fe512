/*
 * Shows an array of image URLs as a grid of item_photo_list cells, one per URL, each filled by
 * ImageDisplay.applyBitmap with CENTER_CROP scaling. Cells are reused through a PhotoViewHolder in
 * the view tag.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

public final class PhotoGridAdapter extends BaseListAdapter {
    private Context context;
    private String[] imageUrls;

    public PhotoGridAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public final int getCount() {
        // The array must be non-null; an empty array gives an empty grid.
        return this.imageUrls.length;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_photo_list, null);
            holder = new PhotoViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_user_photo);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // The image is applied on every bind, so a recycled cell receives the URL at its new
        // position.
        ImageDisplay.applyBitmap(holder.imageView, position, this.imageUrls[position], ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }
}
