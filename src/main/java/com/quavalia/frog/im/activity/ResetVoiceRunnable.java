/*
 * Delayed task posted by VoiceStateListener after a too-short recording. It restores the voice
 * button image and hint text and hides recordView, reaching the views through the listener's
 * activity field.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;

/**
 * 恢复语音按钮初始状态的延迟 Runnable。
 * 当录音时长不足 1000ms 时，延迟 1 秒恢复按钮图标和提示文字。
 */
final class ResetVoiceRunnable implements Runnable {
    private VoiceStateListener owner;

    ResetVoiceRunnable(VoiceStateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.voiceButtonImage.setImageResource(R.drawable.textfield_active);
        owner.activity.voiceHintText.setText(R.string.ac_audio_hint);
        owner.activity.recordView.setVisibility(View.GONE);
    }
}
