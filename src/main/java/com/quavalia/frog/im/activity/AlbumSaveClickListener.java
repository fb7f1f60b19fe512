/*
 * Saves edits to an album. Once EditGroupAlbumActivity.validateInput approves the fields, the
 * trimmed title and description go to updateAlbum; if the check fails, nothing is passed on.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/** 保存按钮点击事件 */
final class AlbumSaveClickListener implements View.OnClickListener {

    private EditGroupAlbumActivity activity;

    AlbumSaveClickListener(final EditGroupAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // 校验用户输入
        if (EditGroupAlbumActivity.validateInput(this.activity)) {
            // Trimming here means leading and trailing spaces are not passed on, e.g. "  Trip "
            // becomes "Trip".
            String title = this.activity.titleEdit.getText().toString().trim();
            String desc = this.activity.descEdit.getText().toString().trim();
            EditGroupAlbumActivity.updateAlbum(this.activity, title, desc);
        }
    }

}
