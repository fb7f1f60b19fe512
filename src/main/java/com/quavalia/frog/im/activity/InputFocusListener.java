/*
 * Focus listener that hides faceView and faceGrid whenever the input field gains focus. Losing
 * focus leaves both views as they are.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/**
 * 输入框焦点变化监听器。
 * 当输入框获得焦点时，隐藏表情面板。
 */
final class InputFocusListener implements View.OnFocusChangeListener {
    private ChatActivity activity;

    InputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.faceView.setVisibility(View.GONE);
            activity.faceGrid.setVisibility(View.GONE);
        }
    }
}
