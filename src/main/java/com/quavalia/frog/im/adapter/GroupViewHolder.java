package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 群列表 resourceholder
 * 
 * 
 */
final class GroupViewHolder {

    /** avatar */
    ImageView avatar;

    /** name */
    TextView nameView;

    /** count */
    TextView countView;

    /** badge */
    TextView badgeView;

    /** member */
    TextView memberView;

    /** badge layout */
    LinearLayout badgeLayout;

}
