package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通讯录列表 resource holder
 * 
 * 
 */
final class ContactViewHolder {

    /** nickname */
    TextView nameView;

    /** avatar */
    ImageView avatar;

    /** status */
    TextView statusView;

    /** Letter */
    TextView letterView;

}
