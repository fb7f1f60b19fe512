/*
 * Sends clicks on a FeedItemView row's avatar, name, reply, praise and delete views to the owner's
 * ItemActionListener. Each click carries an action code, the clicked view, its id, the row
 * position and the feed.
 */
package com.quavalia.frog.sns.feed;

import android.view.View;

import com.quavalia.frog.R;

final class FeedActionClickListener implements View.OnClickListener {

    private FeedItemView owner;

    FeedActionClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarView:
            case R.id.nameView:
                // Avatar and name share code 3, so the receiver can tell them apart only by the id
                // argument.
                this.owner.listener.onItemAction(3, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            case R.id.replyImageButton1:
                this.owner.listener.onItemAction(10, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            case R.id.praiseText:
                // The label changes to the done text and loses its icon before the listener is
                // told, so the row shows the praise at once.
                this.owner.praiseText.setText(this.owner.context.getString(R.string.zan_done));
                this.owner.praiseText.setCompoundDrawables(null, null, null, null);
                this.owner.listener.onItemAction(5, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            // This id has a listener attached only for the current user's own posts.
            case R.id.deleteButton:
                this.owner.listener.onItemAction(1, view, view.getId(), this.owner.position, this.owner.feed);
                break;

            default:
                break;
        }
    }
}
