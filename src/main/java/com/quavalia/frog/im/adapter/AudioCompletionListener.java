/*
 * When a clip finishes playing, calls stopVoice on the chat adapter held by the runnable that
 * started it.
 */
package com.quavalia.frog.im.adapter;

import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	private AudioPlayRunnable player;
	
	AudioCompletionListener(AudioPlayRunnable runnable){
		this.player = runnable;
	}

    @Override
    public final void onCompletion(MediaPlayer mp) {
    	this.player.holder.stopVoice();
    }
}
