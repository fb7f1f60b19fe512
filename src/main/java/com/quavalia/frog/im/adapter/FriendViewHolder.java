package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 消息件列表 resource holder
 * 
 * 
 */
final class FriendViewHolder {

    /** letter */
    TextView letterView;

    /** nickname */
    TextView nameView;

    /** sign */
    TextView signView;

    /** badge */
    TextView badgeView;

    /** avatar */
    ImageView avatar;

    /** num flag icon */
    ImageView flagIcon;

}
