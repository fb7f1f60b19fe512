/*
 * Binds AssociationNotice items to rows showing a title, the publisher with a formatted time, and
 * the content. getView reuses a recycled row through the NoticeHolder in its tag and reads the
 * notice at the given position separately for each field.
 */
package com.quavalia.frog.associtation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationNotice;
import com.quavalia.frog.system.image.DateUtils;

import java.util.ArrayList;

/** 系统通知适配器 */
public final class NoticeAdapter extends BaseAdapter {
    private ArrayList<AssociationNotice> items;

    private Context context;

    public NoticeAdapter(final Context context,
            final ArrayList<AssociationNotice> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position itself rather than the notice at that position.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        final NoticeHolder holder;
        View v = convertView;

        // Only a new row is inflated and has its three text views looked up; later binds take them
        // from the tag.
        if (v == null) {
            holder = new NoticeHolder();
            v = LayoutInflater.from(context).inflate(
                    R.layout.layout_notice_item_view, null);
            holder.title = (TextView) v.findViewById(R.id.txtTitle);
            holder.time = (TextView) v.findViewById(R.id.txtTime);
            holder.content = (TextView) v.findViewById(R.id.txtContent);
            // Tagging the holder is what lets the else branch cast getTag back to NoticeHolder.
            v.setTag(holder);
        } else {
            holder = (NoticeHolder) v.getTag();
        }

        // All three texts are set on every bind, so a recycled row shows nothing from its previous
        // notice.
        holder.title.setText(items.get(position).getTitle());
        // The publisher's name and the time are joined by two carriage returns. The time string is parsed with
        // Long.valueOf, which throws on a null or non-numeric value.
        holder.time.setText(items.get(position).getUserName() + "\r\r"
                + DateUtils.formatTime(Long.valueOf(items.get(position).getCreateTime()),
                        "MM-dd HH:mm"));
        holder.content.setText(items.get(position).getContent());

        return v;
    }

}
