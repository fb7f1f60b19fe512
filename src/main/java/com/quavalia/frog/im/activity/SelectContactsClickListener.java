/*
 * Forwards every click to SelectContactsActivity.toggleSelectAll with the held activity; the
 * clicked view is not used.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class SelectContactsClickListener implements View.OnClickListener {

    /**
     * 选择联系人
     */
    private SelectContactsActivity activity;

    SelectContactsClickListener(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        SelectContactsActivity.toggleSelectAll(activity);
    }
}
