/*
 * Holds a message row's views so getView looks them up once per inflated row.
 */
package com.quavalia.frog.sns.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView avatar;
	TextView nickname;
	TextView content;
	TextView time;
	ImageView picture;
	TextView title;
}
