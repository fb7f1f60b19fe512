/*
 * Handles the album menu dialog. The dialog is closed first, then the chosen row decides which
 * screen to open.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class PersonalAlbumMenuListener implements DialogCallback {

    private PersonalAlbumActivity activity;

    PersonalAlbumMenuListener(PersonalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int position, Object result) {
        dialog.dismiss();
        // Row 0 opens SendPostActivity for a result with request code 1. Row 1 opens
        // CorrelationMessageActivity with the newMessageType extra set to "0". Any other row only
        // closes the dialog.
        switch (position) {
        case 0:
            // 发表文章
            AppUtils.startActivityForResult(activity, SendPostActivity.class,
                    1);
            break;
        case 1:
            // 我的相关消息
            Bundle b = new Bundle();
            b.putString(activity.getString(R.string.newMessageType), "0");
            AppUtils.startActivity(activity, CorrelationMessageActivity.class, b);
            break;
        }
    }

}
