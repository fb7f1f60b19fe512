/*
 * Leaves photo selection mode in the album photo list. The adapter switches back to normal mode
 * and redraws, the add-photo view returns, and the selection bar hides. The title's right button
 * is restored with a listener that reloads the photos.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;

/** 取消按钮点击事件 */
final class AlbumModeClickListener implements View.OnClickListener {

    /**
     * RetryClickListener reads this field to reach the activity.
     */
    final GroupAlbumPhotoListActivity activity;

    AlbumModeClickListener(final GroupAlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The mode must change before notifyDataSetChanged so the redraw uses normal mode.
        this.activity.photoAdapter.setSelectMode(false);
        this.activity.photoAdapter.notifyDataSetChanged();
        this.activity.addPhotoView.setVisibility(View.VISIBLE);
        this.activity.selectBar.setVisibility(View.GONE);
        this.activity.titleView.setRightButtonWithText(R.string.group_manages, new RetryClickListener(this));
    }

}
