/*
 * Paste handler for the chat input. It appends the clipboard text, then replaces the whole input
 * with the spannable EmojiSpanner builds from that text, and moves the cursor to the end.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.SpannableString;

import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.interf.VoidCallback;

final class PasteListener implements VoidCallback {

    private ChatView chatView;

    PasteListener(final ChatView chatView) {

        this.chatView = chatView;
    }

    @Override
    public final void run() {

        ClipboardManager cmb = (ClipboardManager) chatView.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        chatView.inputField.append(cmb.getText());

        // If building the spannable fails with one of the caught exceptions, the pasted text stays
        // in the field as plain text and only the stack trace is printed.
        try {
            SpannableString spannableString = EmojiSpanner
                    .createPatternSpannable(chatView.context,
                            EmojiSpanner.emojiSize, chatView.inputField
                                    .getText().toString(), "");
            chatView.inputField.setText(spannableString);
            // Puts the cursor after the last character of the rebuilt text.
            chatView.inputField.setSelection(chatView.inputField
                    .getText().toString().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
