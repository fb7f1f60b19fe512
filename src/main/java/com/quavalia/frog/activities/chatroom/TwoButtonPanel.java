/*
 * Wraps an inflated layout holding two buttons, a title and a subtitle, and exposes setters for
 * their text and click listeners, each writing straight to one view.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;

public final class TwoButtonPanel extends LinearLayout {
    private Button leftButton, rightButton;
    private TextView titleText, subtitleText;

    public TwoButtonPanel(Context context) {
        super(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Added with wrap-content parameters and a null inflate root, so the layout root's own
        // size attributes are not used; the four ids below must exist in it.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_two_button_panel, null), params);
        leftButton = (Button) findViewById(R.id.button_left);
        rightButton = (Button) findViewById(R.id.button_right);
        titleText = (TextView) findViewById(R.id.title_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
    }

    /**
     * Replaces any listener set earlier on the left button; the right button has its own setter.
     */
    public void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setSubtitle(String text) {
        subtitleText.setText(text);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }
}
