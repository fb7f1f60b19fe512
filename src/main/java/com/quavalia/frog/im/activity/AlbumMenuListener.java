/*
 * Handles a tap in the album edit menu dialog. It closes the dialog, then compares the tapped
 * item's text with the edit_album string array to choose an action. Entry 0 returns the photo list
 * to normal mode and opens EditGroupAlbumActivity for a result. Entry 1 puts the list into select
 * mode.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class AlbumMenuListener implements DialogCallback {
    private GroupAlbumPhotoListActivity activity;

    AlbumMenuListener(GroupAlbumPhotoListActivity groupAlbumPhotoListActivity) {
        this.activity = groupAlbumPhotoListActivity;
    }

    public final void onDialogClick(CustomDialog paramCustomDialog, int paramInt, Object paramObject) {
        Bundle localBundle;
        // The dialog is dismissed before the switch, so it closes even for button codes that fall
        // through to the default return.
        paramCustomDialog.dismiss();
        switch (paramInt) {
            default:
                return;
            case 1:
                // Button code 1 reacts only to entry 1. Any other text leaves the mode unchanged.
                if (paramObject.toString().equals(this.activity.getResources().getStringArray(R.array.edit_album)[1])) {
                    this.activity.setMode(this.activity.selectMode);
                }
                break;
            case 0:
                if (paramObject.toString().equals(this.activity.getResources().getStringArray(R.array.edit_album)[0])) {
                    this.activity.setMode(this.activity.normalMode);
                    localBundle = new Bundle();
                    // The editor receives the group number and album id under the app's intent
                    // keys.
                    localBundle.putString(this.activity.getString(R.string.intent_key_group_number), this.activity.groupId);
                    localBundle.putString(this.activity.getString(R.string.intent_key_group_album_id), this.activity.albumId);
                    // The editor is launched for a result under request code 13. The activity's
                    // context field is cast to Activity, so it must hold one.
                    AppUtils.startActivityForResult((android.app.Activity) this.activity.context, EditGroupAlbumActivity.class, localBundle, 13);
                } else if (paramObject.toString().equals(this.activity.getResources().getStringArray(R.array.edit_album)[1])) {
                    this.activity.setMode(this.activity.selectMode);
                }
                break;
        }
    }
}
