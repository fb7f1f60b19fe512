/*
 * On click, opens a BottomShareDialog over the activity with a NewFriendsConfirmListener attached.
 * The confirm listener reads the activity through this object's field.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.im.view.BottomShareDialog;

final class NewFriendsDialogClickListener implements View.OnClickListener {
    NewFriendsActivity activity;

    NewFriendsDialogClickListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BottomShareDialog dialog = new BottomShareDialog(activity);
        dialog.setListener(new NewFriendsConfirmListener(this, dialog));
        dialog.show();
    }
}
