/*
 * Checks the album form before a group album is created. It trims both inputs into the activity's
 * albumTitle and albumNote and shows a hint toast for the first empty one. Only when both are
 * filled does it call createAlbum and hide the keyboard.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.system.database.AppHelper;

final class CreateGroupAlbumClickListener implements View.OnClickListener {
    private CreateGroupAlbumActivity activity;

    CreateGroupAlbumClickListener(CreateGroupAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.albumTitle = this.activity.albumNameInput.getText().toString().trim();
        this.activity.albumNote = this.activity.albumDescInput.getText().toString().trim();
        // Because trim runs first, input of only spaces counts as empty. The name is checked
        // before the description, so only one hint shows at a time.
        if (TextUtils.isEmpty(this.activity.albumTitle)) {
            AppHelper.showToast(this.activity, this.activity.getString(R.string.hint_input_groupalbum_name));
        } else if (TextUtils.isEmpty(this.activity.albumNote)) {
            AppHelper.showToast(this.activity, this.activity.getString(R.string.group_album_describe));
        } else {
            this.activity.createAlbum(this.activity.albumTitle, this.activity.albumNote);
            this.activity.titleView.hideKeyboard(false);
        }
    }
}
