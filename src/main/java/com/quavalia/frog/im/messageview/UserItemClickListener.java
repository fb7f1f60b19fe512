/*
 * Reports a tap on a card's list row as code 10, the same code the comment button uses, but with
 * the row position instead of a view id.
 */
package com.quavalia.frog.im.messageview;

import android.view.View;
import android.widget.AdapterView;

/*package*/final class UserItemClickListener implements AdapterView.OnItemClickListener {

    /**布局*/
    private CardViewHolder holder;
    
    UserItemClickListener(CardViewHolder holder) {
        this.holder = holder;
    }
    
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		holder.card.getCommentList().get(position);
		holder.listener.onResult(10,position,holder.cacheSeconds);
	}
	
}
