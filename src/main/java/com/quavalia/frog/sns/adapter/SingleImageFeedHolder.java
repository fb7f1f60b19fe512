/*
 * Feed row with one image. createView looks up the image view in the row built by FeedItemView and
 * attaches SingleImageClickListener. bind runs the shared bind, then loads the feed's images value
 * whole, as one path, choosing the loader by send state.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.feed.FeedItemView;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

class SingleImageFeedHolder extends FeedItemView {
    private ImageView image;
    private View.OnClickListener clickListener = new SingleImageClickListener(this);

    public SingleImageFeedHolder() {
    }

    @Override
    public final View createView(Context context, int i, ItemActionListener itemActionListener) {
        View view = super.createView(context, i, itemActionListener);
        this.image = (ImageView) view.findViewById(R.id.imglayout);
        // One listener, created with the holder, serves every bind, because it reads feed and
        // position from the holder at click time.
        this.image.setOnClickListener(this.clickListener);
        return view;
    }

    @Override
    public final void bind() {
        super.bind();
        Logger.log("singleimages==>" + this.feed.getImages());
        // Rows in state "2" use display, here with the last flag false where the grid passes
        // true. Every other state uses applyBitmap.
        if (this.feed.getIsSend().equals("2")) {
            ImageDisplay.display(this.image, this.position, this.feed.getImages(), ImageView.ScaleType.FIT_START, false);
        } else {
            ImageDisplay.applyBitmap(this.image, this.position, this.feed.getImages(), ImageView.ScaleType.FIT_START);
        }
    }
}
