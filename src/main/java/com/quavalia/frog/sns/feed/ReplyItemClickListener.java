/*
 * Forwards a tap on an item of a FeedItemView's inline list as code 10, with the comment at
 * position2. This only works if the list shows the feed's comments in their list order.
 */
package com.quavalia.frog.sns.feed;

import android.view.View;
import android.widget.AdapterView;

final class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    private FeedItemView owner;

    ReplyItemClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
        this.owner.listener.onItemAction(10, view, position2, this.owner.position, this.owner.feed.getListComments().get(position2));
    }
}
