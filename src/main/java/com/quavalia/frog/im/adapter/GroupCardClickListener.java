/*
 * When the card is tapped, looks up friend info for the user number held in the card's groupInfo.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;

final class GroupCardClickListener implements View.OnClickListener {
    private GroupCard card;

    GroupCardClickListener(GroupCard item) {
        this.card = item;
    }

    @Override
    public final void onClick(View v) {
        ChatAdapter.fetchFriendInfo(card.context, card.groupInfo.getUserNo());
    }


}
