/*
 * Binds ActivityAddressBean notices to rows of item_notice_list with an icon, a title, a relative
 * time and emoji-rendered content. Rows are reused through a NoticeViewHolder kept in the view
 * tag. All four views are set on each bind, so recycled rows show only the current notice.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityAddressBean;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

public final class NoticeListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ActivityAddressBean> noticeItems;

    public NoticeListAdapter(Context context, ArrayList<ActivityAddressBean> noticeItems) {
        this.context = context;
        this.noticeItems = noticeItems;
    }

    @Override
    public final int getCount() {
        return this.noticeItems.size();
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
        NoticeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_notice_list, null);
            holder = new NoticeViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        ActivityAddressBean item = (ActivityAddressBean) this.noticeItems.get(position);
        ImageDisplay.display(holder.iconView, position, item.getImageUrl());
        // The title falls back in order: the name unless g.a returns true for it; otherwise the
        // title when g.a returns true for the address; otherwise the address. For example, a
        // notice where g.a is true on the name and false on the address shows the address.
        if (!com.github.mikephil.charting.charts.g.a(item.getName())) {
            holder.titleView.setText(item.getName());
        } else if (com.github.mikephil.charting.charts.g.a(item.getAddress())) {
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setText(item.getAddress());
        }
        // getTime is converted with Long.valueOf and formatted as yyyy-MM-dd HH:mm:ss by
        // DateUtils.formatMillis; that string is then handed to DateUtils.formatTimeAgo for
        // display.
        holder.timeView.setText(DateUtils.formatTimeAgo(DateUtils.formatMillis(Long.valueOf(item.getTime()).longValue(), "yyyy-MM-dd HH:mm:ss")));
        // Content is converted by EmojiSpanner at its shared emojiSize into a SpannableString
        // before being set on the view.
        SpannableString content = EmojiSpanner.createEmojiSpannable(this.context, EmojiSpanner.emojiSize, item.getContent());
        holder.contentView.setText(content);
        return convertView;
    }
}
