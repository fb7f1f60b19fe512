/*
 * Caches one service row's views. They are found once when the row is inflated and reused through
 * the row tag, so getView avoids repeated lookups; the adapter toggles the panels and fills the
 * texts on each bind.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

    final class ServiceMessageViewHolder {
        TextView timeHeader;
        TextView titleText;
        TextView timeText;
        TextView contentText;
        TextView totalPriceText;
        TextView payDetailText;
        TextView payTypeText;
        TextView payNumberText;
        TextView amountText;
        TextView priceText;
        TextView peopleCountText;
        LinearLayout activityPanel;
        LinearLayout extraContainer;
        LinearLayout textContainer;
        LinearLayout footerLayout;
        RelativeLayout imageContainer;
        ImageView photoImage;
        TextView photoCaption;

        ServiceMessageViewHolder() {
        }
    }
