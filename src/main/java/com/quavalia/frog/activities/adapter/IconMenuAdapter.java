/*
 * Shows a menu of icons and labels from two parallel arrays of resource ids, one item_float_menu
 * row per icon. A click on a row's container goes through IconMenuClickListener to the
 * ProgressListener's onProgress with the row position. setListener must therefore be called before
 * the menu is clicked.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.ProgressListener;

public final class IconMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private so IconMenuClickListener can call it; it stays null until setListener is
     * given one.
     */
    ProgressListener listener;
    private int[] iconResIds;
    private int[] textResIds;

    public IconMenuAdapter(Context context, int[] icon, int[] text) {
        this.context = context;
        this.iconResIds = icon;
        this.textResIds = text;
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // The count comes from the icon array, so the text array needs at least as many entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return this.iconResIds.length;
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
        IconMenuViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_float_menu, null);
            holder = new IconMenuViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_float_menu);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_menu_container);
            convertView.setTag(holder);
        } else {
            holder = (IconMenuViewHolder) convertView.getTag();
        }
        holder.iconView.setImageResource(this.iconResIds[position]);
        // A new listener on each bind keeps the clicked position matched to the row now shown.
        holder.containerLayout.setOnClickListener(new IconMenuClickListener(this, position));
        holder.labelView.setText(this.textResIds[position]);
        return convertView;
    }
}
