/*
 * Feed row showing up to nine images in a 3x3 grid. createView builds the grid once inside the
 * row's container. bind shows one thumbnail per comma-separated path in the feed's images and
 * hides the unused slots. All nine thumbnails share one ImageGridClickListener, which tells them
 * apart by view id.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.feed.FeedItemView;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.image.ImageDisplay;

class ImageGridHolder extends FeedItemView {
    private RelativeLayout container;
    /**
     * Three horizontal rows, holding images 0 to 2, 3 to 5 and 6 to 8.
     */
    private LinearLayout[] rows = new LinearLayout[3];
    private ImageView[] images = new ImageView[9];
    private View.OnClickListener clickListener = new ImageGridClickListener(this);

    public ImageGridHolder() {
    }

    @Override
    public final View createView(Context context, int i, ItemActionListener itemActionListener) {
        View view = super.createView(context, i, itemActionListener);
        this.container = (RelativeLayout) view.findViewById(R.id.container);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.imagegridparent);
        // Orientation 1 stacks the three rows vertically; each row uses 0, horizontal, so its
        // images sit side by side. -2 is wrap content.
        linearLayout.setOrientation(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        this.container.addView(linearLayout, layoutParams);
        int size = AppUtils.dip2px(context, 70.0f);
        // 3x3 grid of thumbnails; each image's id is its index
        for (int i2 = 0; i2 < 3; i2++) {
            this.rows[i2] = new LinearLayout(context);
            this.rows[i2].setOrientation(0);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            linearLayout.addView(this.rows[i2], layoutParams2);
            for (int i3 = 0; i3 < 3; i3++) {
                // Slot index is row * 3 + column, so row 2, column 1 gives 7; this is also the
                // view id the click listener reads.
                int i4 = (i2 * 3) + i3;
                this.images[i4] = new ImageView(context);
                this.images[i4].setScaleType(ImageView.ScaleType.FIT_XY);
                this.images[i4].setId(i4);
                this.images[i4].setOnClickListener(this.clickListener);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(size, size);
                int margin = AppUtils.dip2px(context, 2.0f);
                layoutParams3.setMargins(margin, margin, margin, margin);
                this.rows[i2].addView(this.images[i4], layoutParams3);
            }
        }
        return view;
    }

    @Override
    public final void bind() {
        super.bind();
        // Paths beyond the ninth are not shown. Slots past the path count are set GONE (8) and the
        // rest VISIBLE (0), so a recycled row never keeps images from a longer post.
        String[] split = this.feed.getImages().split(",");
        for (int i = 0; i < 9; i++) {
            if (i < split.length) {
                this.images[i].setVisibility(0);
                // Rows in state "2" load through display with the last flag true; every other
                // state uses applyBitmap on the same path.
                if (this.feed.getIsSend().equals("2")) {
                    ImageDisplay.display(this.images[i], this.position, split[i], ImageView.ScaleType.CENTER_CROP, true);
                } else {
                    ImageDisplay.applyBitmap(this.images[i], this.position, split[i], ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                this.images[i].setVisibility(8);
            }
        }
    }
}
