/*
 * Confirm action of the bottom dialog opened by NewFriendsDialogClickListener. It shows a loading
 * dialog with the wait text and calls NewFriendsActivity.submitSelection, then loadFriendRequests
 * on the same activity. Finally it dismisses the bottom dialog.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;

import com.quavalia.frog.im.view.BottomShareDialog;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.ViewClickListener;

final class NewFriendsConfirmListener implements ViewClickListener {
    private final BottomShareDialog dialog;

    private NewFriendsDialogClickListener dialogClickListener;

    NewFriendsConfirmListener(NewFriendsDialogClickListener dialogClickListener, BottomShareDialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View view) {
        // The activity is reached through the opening listener's package-private field, so that
        // listener must outlive the dialog.
        LoadingDialog.showLoadingCancelable(this.dialogClickListener.activity, this.dialogClickListener.activity.getString(R.string.wait), false);
        NewFriendsActivity.submitSelection(this.dialogClickListener.activity);
        this.dialogClickListener.activity.loadFriendRequests();
        this.dialog.dismiss();
    }
}
