/*
 * Switches a FeedItemView's long content between its first length characters and the full text. It
 * reads and writes the owner's expanded flag, fullContent and text views directly.
 */
package com.quavalia.frog.sns.feed;

import android.view.View;

import com.quavalia.frog.R;

final class ExpandTextClickListener implements View.OnClickListener {

    private FeedItemView owner;

    ExpandTextClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // expanded being true means the text is currently cut short, so this branch shows the full
        // text and offers the collapse label.
        if (this.owner.expanded) {
            this.owner.expandText.setText(this.owner.context.getString(R.string.text_action_collapse));
            this.owner.contentText.setText(this.owner.fullContent);
            this.owner.expanded = false;
        } else {
            this.owner.expandText.setText(this.owner.context.getString(R.string.text_action_expand));
            this.owner.contentText.setText(this.owner.fullContent.subSequence(0, this.owner.length));
            this.owner.expanded = true;
        }
    }
}
