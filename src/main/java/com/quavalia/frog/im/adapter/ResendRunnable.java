/*
 * Deletes one stored chat message by its content for the current chat and, on success, passes the
 * adapter and the position to ChatAdapter.runOnUi.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.interf.TApplication;

    final class ResendRunnable implements Runnable {
    	private ChatAdapter holder;
    	private final int position;
    	private final String content;
    	
    	ResendRunnable(ChatAdapter holder, int position, String content){
    		this.holder = holder;
    		this.position = position;
    		this.content = content;
    	}

		@Override
        public final void run() {
            ChatDao dao = new ChatDao();
            boolean success;
            // timeVisible picks the group delete. The last flag is true only when position is the
            // list's final index, for example position 4 in a list of 5.
            if (this.holder.timeVisible){
                success = this.holder.messages.size() - 1 == this.position ? dao.deleteGroupChat(this.content, TApplication.imManager.getChatId(), true) : dao
                		.deleteGroupChat(this.content, TApplication.imManager.getChatId(), false);
            }else {
                success = this.holder.messages.size() - 1 == this.position ? dao.deleteChat(this.content, TApplication.imManager.getChatId(), true) : dao
                		.deleteChat(this.content, TApplication.imManager.getChatId(), false);
            }

            if (success) {
            	ChatAdapter.runOnUi(this.holder, this.position);
            }

        }
    }
