/*
 * Feed row for a shared card. createView looks up the image, title and container in the view built
 * by FeedItemView and wires the container to ActivityCardClickListener. bind fills the image and
 * title from the current feed before the shared bind runs.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.feed.FeedItemView;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.image.ImageDisplay;

class ActivityCardHolder extends FeedItemView {
    private ImageView avatar;
    private TextView title;
    private RelativeLayout container;

    public ActivityCardHolder() {
    }

    @Override
    public final View createView(Context context, int i, ItemActionListener itemActionListener) {
        View view = super.createView(context, i, itemActionListener);
        this.avatar = (ImageView) view.findViewById(R.id.image);
        this.title = (TextView) view.findViewById(R.id.title);
        this.container = (RelativeLayout) view.findViewById(R.id.layoutactivity);
        // The listener holds this holder, not a feed, so each click follows the most recent bind.
        this.container.setOnClickListener(new ActivityCardClickListener(this));
        return view;
    }

    @Override
    public final void bind() {
        ImageDisplay.display(this.avatar, 0, this.feed.getImages(), ImageView.ScaleType.CENTER_CROP, true);
        this.title.setText(this.feed.getShareTitle());
        super.bind();
    }
}
