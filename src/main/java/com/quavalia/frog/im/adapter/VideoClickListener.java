/*
 * When the video bubble is tapped, hands the bound message to the holder's item.gotoVideoPreview.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {
    private VideoCard item;

    VideoClickListener(VideoCard item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // 视频播放
        item.item.gotoVideoPreview(item.message);
    }
}
