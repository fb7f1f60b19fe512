/*
 * Routes clicks from ChatActivity's input area. Two buttons hide the keyboard and change which
 * emoji panels are visible. The send button passes the typed text to the activity for background
 * sending, or shows a warning when the text is rejected.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

/**
 * @ClassName: ChatInputClickListener
 * @Description:聊天发送相关界面: 输入框，发送按钮，表情按钮
 */
public final class ChatInputClickListener implements View.OnClickListener {
    /**
     * 聊天Activity
     */
    private ChatActivity activity;

    protected ChatInputClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Tapping the emoji button shows faceView and hides faceGrid.
            case R.id.voice_toggle_btn:
                activity.titleView.hideKeyboard(false);
                activity.faceView.setVisibility(View.VISIBLE);
                activity.faceGrid.setVisibility(View.GONE);
                break;
            case R.id.more_btn:
                // 隐藏键盘，显示表情按钮
                activity.titleView.hideKeyboard(false);
                activity.showFacePanel();
                break;
            case R.id.send_btn:
                String message = activity.inputEditText.getText().toString();
                // The text is sent only when the check on the raw string passes. The field is
                // cleared only after a send, so rejected text stays in place for editing.
                if (!com.github.mikephil.charting.charts.g.a(message)) {
                    // The message string was already copied out, so clearing the field next does
                    // not affect what was handed to sendInBackground.
                    activity.sendInBackground(message, "1", "0", "");
                    activity.inputEditText.setText("");
                } else {
                    AppHelper.showToast(activity, activity.getString(R.string.warning_input_null));
                }
                break;
            default:
                break;
        }
    }
}
