/*
 * Paste callback that reads the clipboard text through the android.text ClipboardManager and
 * appends it to ChatActivity's input field. It then rebuilds the whole field as an emoji
 * spannable, so pasted face codes show as images.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.SpannableString;

import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.interf.VoidCallback;

/**
 * 剪贴板粘贴监听器。
 * 从系统剪贴板获取文本内容后，追加到输入框并转化为表情图片显示。
 */
final class ClipboardPasteListener implements VoidCallback {
    private ChatActivity activity;

    ClipboardPasteListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.inputEditText.append(clipboard.getText());
        try {
            // The spannable is built from the full field text, not just the pasted part, so text
            // typed earlier is re-spanned as well.
            SpannableString spannableString = EmojiSpanner.createPatternSpannable(activity, EmojiSpanner.emojiSize, activity.inputEditText.getText().toString(), "");
            activity.inputEditText.setText(spannableString);
            // Replacing the text moves the cursor, so it is put back at the end of the new
            // content.
            activity.inputEditText.setSelection(activity.inputEditText.getText().toString().length());
        }
        catch (NumberFormatException numberFormatException) {
            // Failures here are only printed. If the spannable cannot be built, the field keeps
            // the plain appended text.
            numberFormatException.printStackTrace();
        }
        catch (SecurityException securityException) {
            securityException.printStackTrace();
        }
        catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
    }
}
