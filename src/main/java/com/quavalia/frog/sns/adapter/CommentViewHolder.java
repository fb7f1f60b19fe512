/*
 * Holds the four child views of one comment row, as cached by CommentAdapter.
 */
package com.quavalia.frog.sns.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder 
{
	ImageView image;
	TextView title;
	TextView time;
	TextView content;
}
