/*
 * Builds the date header of a feed entry. createView inflates the layout and keeps the day and
 * month text views and the container. Once the caller has set feed, bind reads the feed's time as
 * yyyy-MM-dd HH:mm:ss and shows it as a two-digit day and a two-digit month followed by 月. bind
 * needs createView to have run first and feed to be non-null.
 */
package com.quavalia.frog.sns.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.image.DateUtils;

public class DateHeaderView {
    public CircleBean feed;
    public int position;
    protected Context context;
    private TextView dayText;
    private TextView monthText;
    private View container;

    public View createView(Context mContext, int layoutId) {
        this.context = mContext;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View rowView = inflater.inflate(layoutId, null);
        dayText = (TextView) rowView.findViewById(R.id.day_tv);
        monthText = (TextView) rowView.findViewById(R.id.month_tv);
        container = rowView.findViewById(R.id.header_container);
        return rowView;
    }

    public void bind() {
        DateUtils.reformat(feed.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // The container is made visible on every bind.
        container.setVisibility(View.VISIBLE);
        String day = DateUtils.reformat(feed.getTime(), "yyyy-MM-dd HH:mm:ss", "dd");
        String month = DateUtils.reformat(feed.getTime(), "yyyy-MM-dd HH:mm:ss", "MM月");
        dayText.setText(day);
        monthText.setText(month);

    }

}
