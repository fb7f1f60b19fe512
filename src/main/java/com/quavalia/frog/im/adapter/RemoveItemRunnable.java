/*
 * Removes the message at a fixed position from the chat adapter's list, then refreshes the
 * adapter.
 */
package com.quavalia.frog.im.adapter;

final class RemoveItemRunnable implements Runnable {
	private ChatAdapter holder;
	private final int position;
	
	RemoveItemRunnable(ChatAdapter holder, int position){
		this.holder = holder;
		this.position = position;
	}

    @Override
    public final void run() {
    	this.holder.messages.remove(this.position);
    	this.holder.notifyDataSetChanged();
    }
}
