/*
 * Feeds a grid of praise avatars from a list of PraiseBean, showing only the first nine. Each cell
 * shows the user's portrait and, on tap, opens that user's album through OpenAlbumClickListener.
 * That listener reads the package-visible context field.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

final class ImageGridAdapter extends BaseAdapter {

    Context context;
    private ArrayList<PraiseBean> items;

    public ImageGridAdapter(final Context context, final ArrayList<PraiseBean> items, final int mode) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // With 12 praises, only positions 0 to 8 are requested, so items past the ninth never
        // appear.
        return items.size() < 9 ? items.size() : 9;
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final PraiseBean praiseItem = items.get(position);
        ViewHolder holder;
        View v = convertView;
        // A recycled cell reuses the holder kept in its tag, so findViewById runs once per
        // inflated cell.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.action_like, null);
            holder.imageView = (ImageView) v.findViewById(R.id.like_portrait);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        ImageDisplay.display(holder.imageView, position, praiseItem.getPortrait());
        // A fresh listener is set on every bind, so a recycled cell opens the album of its current
        // item and not an earlier one.
        holder.imageView.setOnClickListener(new OpenAlbumClickListener(this, praiseItem));
        return v;
    }


}
