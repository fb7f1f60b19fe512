/*
 * Switches a FeedSummaryView's content between its first length characters and the full
 * fullContent, flipping the owner's expanded flag each time.
 */
package com.quavalia.frog.sns.feed;

import android.view.View;

import com.quavalia.frog.R;

final class SummaryExpandClickListener implements View.OnClickListener {

    private FeedSummaryView owner;

    SummaryExpandClickListener(FeedSummaryView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // subSequence needs fullContent to hold at least length characters, and it does, because
        // bind attaches this listener only when the content is longer.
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
