/*
 * Switches the send button between two styles as the chat input changes. Any text gives white text
 * on btn_xml_foucs_on. Empty input restores the color and the btn_xml_foucs_off background that
 * ChatView's constructor sets. Only afterTextChanged acts; the other callbacks are empty.
 */
package com.quavalia.frog.activities.chatroom;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.quavalia.frog.R;

final class SendButtonStyleWatcher implements TextWatcher {

    private ChatView chatView;

    SendButtonStyleWatcher(final ChatView chatView) {

        this.chatView = chatView;
    }

    @Override
    public final void afterTextChanged(final Editable s) {

        // Length counts characters, so input that holds only spaces still counts as non-empty.
        if (s.toString().length() > 0) {
            chatView.sendButton.setTextColor(Color.WHITE);
            chatView.sendButton.setBackgroundResource(R.drawable.btn_xml_foucs_on);
        } else {
            chatView.sendButton.setTextColor(chatView.getResources().getColor(R.color.color_activities_send_btn));
            chatView.sendButton.setBackgroundResource(R.drawable.btn_xml_foucs_off);
        }

    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
                                        final int count, final int after) {

    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
                                    final int before, final int count) {

    }

}
