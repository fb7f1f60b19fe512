/*
 * A view-click callback for the member info screen that ignores the activity passed to it and does
 * nothing when clicked.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.system.interf.ViewClickListener;

final class EmptyViewClickListener implements ViewClickListener {
    EmptyViewClickListener(MemberInfoActivity activity) {
    }

    @Override
    public final void onViewClick(View view) {
    }
}
