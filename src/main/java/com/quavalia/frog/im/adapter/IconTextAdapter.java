/*
 * Shows parallel arrays of drawable ids and names as icon-and-label rows. The row count comes from
 * icons, so names must be at least as long as icons. getItem returns the drawable id at a
 * position.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;

/**
 * 带文字的图片Adapter
 * 
 * 
 */
public final class IconTextAdapter extends BaseAdapter {

    /** data */
    private int[] icons;

    /** names */
    private String[] names;

    /** context */
    private Context context;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     * @param icons
     *            图标组
     * @param names
     *            名字组
     */
    public IconTextAdapter(final Context context, final int[] icons, final String[] names) {
        super();
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public final int getCount() {
        return icons.length;
    }

    @Override
    public final Object getItem(final int position) {
        return icons[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        IconTextHolder holder = null;
        View v = convertView;
        // A new row is inflated and its icon and label cached in an IconTextHolder tag; recycled
        // rows reuse the tag.
        if (null == v) {
            holder = new IconTextHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_single_icon_text, null);
            holder.icon = (ImageView) v.findViewById(R.id.icon);
            holder.label = (TextView) v.findViewById(R.id.text);
            v.setTag(holder);
        } else {
            holder = (IconTextHolder) v.getTag();
        }

        // An icon id of 0 marks a blank cell: the label gets two spaces instead of a name, so
        // names[position] isn't read for that row.
        if (icons[position] == 0) {
            holder.icon.setImageResource(icons[position]);
            holder.label.setText("  ");
        } else {
            holder.icon.setImageResource(icons[position]);
            holder.label.setText(names[position]);
        }

        return v;
    }

}
