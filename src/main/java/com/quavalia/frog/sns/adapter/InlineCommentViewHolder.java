package com.quavalia.frog.sns.adapter;

import android.widget.TextView;

/**
 * Cached views of one comment row, kept as the row view's tag by InlineCommentAdapter.
 */
final class InlineCommentViewHolder {
    TextView nameView;
    TextView contentView;
    TextView timeView;
    TextView replyView;

    InlineCommentViewHolder() {
    }
}
