/*
 * Confirm and cancel bar built from dialog_check_exit_layout. Callers set the message, hint,
 * button texts and click listeners through the setters, each of which writes straight to one
 * inflated child view.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;

/**
 * describe:双按钮控件
 */
public final class DualButtonBar extends LinearLayout {

    private Button confirmButton;
    private Button cancelButton;
    private TextView messageView;
    private TextView hintView;

    public DualButtonBar(final Context context) {

        super(context);

        // Added at wrap-content size in both directions, so the bar is only as large as the
        // inflated layout.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(LayoutInflater.from(context).inflate(R.layout.dialog_check_exit_layout, null), p);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        messageView = (TextView) findViewById(R.id.tv_message);

        findViewById(R.id.cancelEmpty);
        hintView = (TextView) findViewById(R.id.tv_warning);


    }

    /**
     * Without a listener the confirm button does nothing on tap, and the bar itself never closes
     * or hides anything.
     */
    public final void setConfirmListener(OnClickListener listener) {

        confirmButton.setOnClickListener(listener);
    }

    public final void setMessage(String message) {

        messageView.setText(message);
    }

    public final void setCancelListener(OnClickListener listener) {

        cancelButton.setOnClickListener(listener);
    }

    /**
     * Sets only the text of tv_warning; its visibility stays as the layout declares.
     */
    @SuppressWarnings("unused")
    public final void setHint(String hint) {

        hintView.setText(hint);
    }

    public final void setConfirmText(String text) {

        confirmButton.setText(text);
    }

    public final void setCancelText(String text) {

        cancelButton.setText(text);
    }
}
