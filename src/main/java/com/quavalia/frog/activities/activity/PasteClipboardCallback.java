/*
 * Pastes the clipboard text into the live chat input and re-renders the whole input with emoji
 * spans. The text is appended first; then the full input string goes through
 * EmojiSpanner.createPatternSpannable, replaces the field's content, and the cursor moves to the
 * end.
 */
package com.quavalia.frog.activities.activity;

import android.text.ClipboardManager;
import android.text.SpannableString;

import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.interf.VoidCallback;

@SuppressWarnings("all") /* synthetic access */
final class PasteClipboardCallback
    implements VoidCallback
{

    private ActivitiesLiveChatActivity activity;

    PasteClipboardCallback(ActivitiesLiveChatActivity livechat)
    {
        activity = livechat;
    }

    @Override
    public final void run()
    {
        ClipboardManager clipboardmanager = (ClipboardManager)activity.getSystemService("clipboard");
        activity.inputEditText.append(clipboardmanager.getText());
        try
        {
            // Number format, security and illegal argument errors from building the spans are only
            // printed, so the appended plain text stays in the field without spans.
            SpannableString spannablestring = EmojiSpanner.createPatternSpannable(activity, EmojiSpanner.emojiSize, activity.inputEditText.getText().toString(), "");
            activity.inputEditText.setText(spannablestring);
            activity.inputEditText.setSelection(activity.inputEditText.getText().toString().length());
            return;
        }
        catch (NumberFormatException numberformatexception)
        {
            numberformatexception.printStackTrace();
            return;
        }
        catch (SecurityException securityexception)
        {
            securityexception.printStackTrace();
            return;
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            illegalargumentexception.printStackTrace();
        }
    }
}
