/*
 * Reports a tap on a card's comment list to the holder's ResultCallback as code 4, with the tapped
 * row position and cacheSeconds.
 */
package com.quavalia.frog.im.messageview;

import android.view.View;
import android.widget.AdapterView;

/*package*/final class ListItemClickListener implements AdapterView.OnItemClickListener {

    private CardViewHolder holder;
    
    ListItemClickListener(CardViewHolder holder) {
        this.holder = holder;
    }
    
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		holder.card.getCommentList().get(position);
		holder.listener.onResult(4,position,holder.cacheSeconds);
	}
	
}
