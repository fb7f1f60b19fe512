/*
 * Text watcher that swaps the send and voice buttons after every edit of the input field.
 */
package com.quavalia.frog.im.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框文字变化监听器。
 * 根据输入框是否有内容来切换发送按钮和语音按钮的可见性。
 */
final class InputTextWatcher implements TextWatcher {
    private ChatActivity activity;

    InputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Exactly one of the two buttons is visible. Any text, even a single space, shows
        // sendButton; an empty field shows voiceToggleButton.
        if (s.length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.voiceToggleButton.setVisibility(View.GONE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
            activity.voiceToggleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the final text matters, so the before and during callbacks stay empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
