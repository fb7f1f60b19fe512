/*
 * Routes taps on a card's comment and like buttons to the holder's ResultCallback with a fixed
 * code, the tapped view's id and cacheSeconds.
 */
package com.quavalia.frog.im.messageview;

import android.view.View;

import com.quavalia.frog.R;

/*package*/final class CardButtonListener implements View.OnClickListener{
	
    /**布局*/
    private CardViewHolder holder;
    
    CardButtonListener(CardViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View v) {
	    // Avatar, name and follow views also use this listener, but they fall to default and
	    // report nothing.
	    switch (v.getId()) {
	    //评论按钮
	    case R.id.comment_button:
	    	holder.listener.onResult(10, v.getId(),holder.cacheSeconds);
		    break;
	    //赞按钮
	    case R.id.like_button:
	    	holder.listener.onResult(11, v.getId(),holder.cacheSeconds);
		    break;
	    default:
		    break;
	    }
    }
    
}
