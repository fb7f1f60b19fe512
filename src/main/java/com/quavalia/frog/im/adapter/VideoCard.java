/*
 * Shows a video message as a 120 dp square cover image with a play icon centred over it, and opens
 * the video preview when the bubble is tapped. bindData gets the cover's file path by passing the
 * message content and TApplication.pendingValue6 through g.a. It then loads the image with
 * ImageDisplay.applyFullBitmap, cropped to fill the square.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;

class VideoCard extends MessageViewHolder {
    private ImageView cover, playIcon;
    private View.OnClickListener listener = new VideoClickListener(this);

    public VideoCard() {
    }

    @Override
    public final View createView(ChatAdapter items, boolean isMine) {
        View view = super.createView(items, isMine);

        int w = AppUtils.dip2px(context, 120f);

        cover = new ImageView(context);
        RelativeLayout.LayoutParams coverP = new RelativeLayout.LayoutParams(w, w);
        // Margins of 2 dp at the sides and 4 dp at top and bottom keep the cover off the bubble
        // edges.
        coverP.setMargins(AppUtils.dip2px(context, 2f), AppUtils.dip2px(context, 4f),
                AppUtils.dip2px(context, 2f), AppUtils.dip2px(context, 4f));
        bubble.addView(cover, coverP);

        playIcon = new ImageView(context);
        RelativeLayout.LayoutParams playP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT places the icon in the middle of the bubble, over the cover.
        playP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playIcon.setImageResource(R.drawable.icon_play);
        bubble.addView(playIcon, playP);

        bubble.setOnClickListener(listener);
        return view;
    }

    @Override
    public final void bindData() {
        super.bindData();
        // This card's resend type code is "4".
        ChatDao.bindResendView(context, message, contentView, "4", position);
        String filePath = g.a(message.getContent(),
                TApplication.pendingValue6);
        ImageDisplay.applyFullBitmap(cover, position, filePath, ImageView.ScaleType.CENTER_CROP);
    }
}
