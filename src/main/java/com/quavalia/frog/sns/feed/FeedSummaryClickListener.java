/*
 * Sends clicks on a FeedSummaryView's click area, reply button, avatar and highlight view to the
 * owner's ItemActionListener with codes 11, 12, 3 and 5. Each call passes the view, its id, the
 * row position and the feed.
 */
package com.quavalia.frog.sns.feed;

import android.view.View;

import com.quavalia.frog.R;

final class FeedSummaryClickListener implements View.OnClickListener {

    private FeedSummaryView owner;

    FeedSummaryClickListener(FeedSummaryView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.clickArea:
                this.owner.listener.onItemAction(11, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            case R.id.replyButton:
                this.owner.listener.onItemAction(12, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            case R.id.summaryAvatarView:
                this.owner.listener.onItemAction(3, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            case R.id.highlightView:
                // The highlight is hidden before the listener runs, so it disappears as soon as it
                // is tapped.
                this.owner.highlightView.setVisibility(View.GONE);
                this.owner.listener.onItemAction(5, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            default:
                break;
        }
    }
}
