/*
 * Dialog callback that closes the dialog and starts an ACTION_CALL intent on the parent activity.
 * The number comes from activitiesBean.getContactPhone(), appended after the tel: scheme to form
 * the URI, and the call is placed with the activity as context.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.net.Uri;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class CallPhoneListener implements DialogCallback {

    private SignInMessageActivity activity;

    CallPhoneListener(SignInMessageActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object bean) {
        dialog.dismiss();
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + activity.activitiesBean.getContactPhone()));
        activity.startActivity(callIntent);
    }
}
