package com.quavalia.frog.im.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 群请求 resource holder
 * 
 * 
 */
final class RequestViewHolder {

    /** avatar */
    ImageView avatar;

    /** nickname */
    TextView nameView;

    /** status */
    TextView statusView;

    /** action */
    Button actionButton;

}
