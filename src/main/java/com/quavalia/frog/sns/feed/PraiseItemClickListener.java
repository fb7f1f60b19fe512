/*
 * Forwards a tap on an item of a FeedItemView's inline list as code 4. It passes the tapped index
 * in place of a view id, plus the comment at that index from the feed's comment list.
 */
package com.quavalia.frog.sns.feed;

import android.view.View;
import android.widget.AdapterView;

final class PraiseItemClickListener implements AdapterView.OnItemClickListener {
    private FeedItemView owner;

    PraiseItemClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.listener.onItemAction(4, view, position, this.owner.position, this.owner.feed.getListComments().get(position));
    }
}
