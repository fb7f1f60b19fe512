package com.quavalia.frog.im.adapter;

import android.widget.TextView;

/**
 * 系统消息 resource holder
 * 
 * 
 */
final class MessageViewHolder {

    /** title */
    TextView titleView;

    /** time */
    TextView timeView;

    /** content */
    TextView contentView;

}
