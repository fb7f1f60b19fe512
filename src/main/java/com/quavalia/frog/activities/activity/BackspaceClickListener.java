package com.quavalia.frog.activities.activity;

import android.view.View;

import com.base.app.util.AppUtils;

@SuppressWarnings("all") /* synthetic access */
final class BackspaceClickListener
    implements android.view.View.OnClickListener
{

    private ActivitiesLiveChatActivity activity;

    BackspaceClickListener(ActivitiesLiveChatActivity livechat)
    {
        activity = livechat;
    }

    @Override
    public final void onClick(View view)
    {
        int i = activity.inputEditText.getSelectionStart();
        // Indices refer to the editable text, so it is not trimmed
        String s = activity.inputEditText.getText().toString();
        if (i > 0)
        {
            // An emoji tag is 11 characters long and is removed as a whole
            if (i >= 11 && AppUtils.isFaceCode(s.substring(i - 11, i)))
            {
            	activity.inputEditText.getText().delete(i - 11, i);
                return;
            }
            activity.inputEditText.getText().delete(i - 1, i);
        }
    }
}
