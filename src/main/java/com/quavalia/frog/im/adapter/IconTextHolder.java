package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图标文字 resource holder
 * 
 * 
 */
final class IconTextHolder {

    /** icon */
    ImageView icon;

    /** label */
    TextView label;

}
