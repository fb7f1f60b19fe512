/*
 * Plays a voice clip from a file path and animates its icon on the chat adapter. run stores the
 * icon and the playing flag on the adapter, picks the play or pause animation, then starts a new
 * MediaPlayer whose completion listener calls the adapter's stopVoice. The player and the
 * animation stay in adapter fields so that stop can reach them.
 */
package com.quavalia.frog.im.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.Logger;

import java.io.IOException;

final class AudioPlayRunnable implements Runnable {
	ChatAdapter holder;
    private final ImageView animView;
    private final boolean playing;
    private final String path;

    AudioPlayRunnable(ChatAdapter adapter, ImageView animView, boolean playing, String path) {
    	this.holder = adapter;
        this.animView = animView;
        this.playing = playing;
        this.path = path;
    }

    @Override
    public final void run() {
    	this.holder.voiceIcon = this.animView;
    	this.holder.fromSelf = this.playing;
        if (this.playing) {
        	this.animView.setImageResource(R.anim.audio_anim_play);
        } else {
        	this.animView.setImageResource(R.anim.audio_anim_pause);
        }

        this.holder.voiceAnimation = (AnimationDrawable) this.animView.getDrawable();
        this.holder.mediaPlayer = new MediaPlayer();
        this.holder.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));

        try {
        	this.holder.mediaPlayer.setDataSource(this.path);
        	// prepare is synchronous and blocks the calling thread; on IOException only a log line
        	// is written and the animation never starts.
        	this.holder.mediaPlayer.prepare();
        	this.holder.mediaPlayer.start();
        	this.holder.voiceAnimation.start();
        } catch (IOException e) {
            Logger.log("播放报错了。。。。。。。。。");
        }
    }
}
