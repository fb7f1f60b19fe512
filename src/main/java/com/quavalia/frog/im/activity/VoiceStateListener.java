/*
 * Recorder callback that drives ChatActivity's recording views from AudioRecorder's progress
 * states. State 0 opens recordView with the first frame of each animation, state 1 updates the
 * elapsed time and three images from the amplitude, and state 2 ends the recording UI. A recording
 * under 1000 ms shows a tip and leaves recordView visible until ResetVoiceRunnable, posted one
 * second later on activity.handler, restores it.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.AudioRecorder;
import com.quavalia.frog.im.data.RecorderListener;
import com.quavalia.frog.system.image.DateUtils;

/**
 * 语音录制状态监听器。
 * 根据录制状态更新 UI：开始时显示录音面板并重置图标、录制中更新音量动画和时长、
 * 停止时根据最短时长决定是否弹出短时长提示。
 */
final class VoiceStateListener implements RecorderListener {
    /** 所属 ChatActivity 的引用 */
    final ChatActivity activity;

    VoiceStateListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 录音状态回调处理。
     * 根据状态编码和当前录制时长做 UI 反馈。
     *
     * @param state 状态码：0=开始，1=录制中，2=录制停止
     * @param amp   当前音量幅度（仅录制中有效，用作图标索引）
     */
    @Override
    public final void onProgress(int state, double amp) {
        switch (state) {
            case 0:
                activity.recordView.setVisibility(View.VISIBLE);
                activity.volumeImage.setImageResource(AudioRecorder.volumeFrames[0]);
                activity.secondVolumeImage.setImageResource(AudioRecorder.alternateFrames[0]);
                activity.voiceButtonImage.setImageResource(AudioRecorder.idleFrames[0]);
                break;

            case 1:
                // The elapsed value is turned into a string before formatDuration sees it.
                activity.durationText.setText(DateUtils.formatDuration(activity.voiceRecorder.getElapsed()+""));
                // amp is a frame index truncated by the cast, so 2.7 picks frame 2. Values at or
                // above the volumeFrames length clamp to each array's last frame. All three arrays
                // are indexed together, so alternateFrames and idleFrames need at least as many
                // entries as volumeFrames.
                if (amp < AudioRecorder.volumeFrames.length) {
                    activity.volumeImage.setImageResource(AudioRecorder.volumeFrames[(int) amp]);
                    activity.secondVolumeImage.setImageResource(AudioRecorder.alternateFrames[(int) amp]);
                    activity.voiceButtonImage.setImageResource(AudioRecorder.idleFrames[(int) amp]);
                } else {
                    activity.volumeImage.setImageResource(AudioRecorder.volumeFrames[AudioRecorder.volumeFrames.length - 1]);
                    activity.secondVolumeImage.setImageResource(AudioRecorder.alternateFrames[AudioRecorder.alternateFrames.length - 1]);
                    activity.voiceButtonImage.setImageResource(AudioRecorder.idleFrames[AudioRecorder.idleFrames.length - 1]);
                }
                break;

            case 2:
                activity.voiceButtonImage.setImageResource(R.drawable.textfield_active);
                // 800 ms elapsed counts as too short and shows the tip; 1000 ms or more hides
                // recordView at once.
                if (activity.voiceRecorder.getElapsed() < 1000L) {
                    activity.voiceButtonImage.setImageResource(R.drawable.cab_background_top_pressed_v11);
                    activity.voiceHintText.setText(R.string.ac_audio_tips);
                    // ResetVoiceRunnable gets this listener and reaches the views through its
                    // package-visible activity field.
                    activity.handler.postDelayed(new ResetVoiceRunnable(this), 1000L);
                } else {
                    activity.recordView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }
}
