/*
 * Runs when the delete-friend confirmation dialog is clicked. It closes the dialog and shows a
 * cancelable "deleting" loading dialog. It then broadcasts a deletefriend action, flagged as
 * local, carrying the chosen contact's id suffix under "memberuserJid".
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class DeleteFriendListener implements DialogCallback {

    /**
     * Index into displayList taken at long-press time. The contact at this index is read from
     * displayList only when the dialog is clicked.
     */
    private final int position;
    private ContactLongClickListener parent;

    DeleteFriendListener(ContactLongClickListener contactLongClickListener, int position) {
        this.parent = contactLongClickListener;
        this.position = position;
    }

    @Override
    public final void onDialogClick(CustomDialog customDialog, int i, Object bool) {
        customDialog.dismiss();
        LoadingDialog.showLoadingCancelable(parent.activity,
                parent.activity.getString(R.string.is_deleting), true);
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.IMService.deletefriend");
        intent.putExtra(parent.activity.getString(R.string.key_is_local), true);
        intent.putExtra("memberuserJid", ((ContactBean) parent.activity.displayList.get(position))
                .getUserInfoIdSuffix());
        parent.activity.sendBroadcast(intent);
    }
}
