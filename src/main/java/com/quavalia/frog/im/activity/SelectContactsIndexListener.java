/*
 * Reacts to a chosen index key by showing it in emptyText and, if the adapter's indexByKey has a
 * position for it, scrolling the contact list there. onEmpty hides the text again.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.system.interf.StringResultListener;

final class SelectContactsIndexListener implements StringResultListener {

    /**
     * 选择联系人
     */
    private SelectContactsActivity activity;

    SelectContactsIndexListener(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onResult(String s) {
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.emptyText.setText(s);
        if (activity.adapter.indexByKey.containsKey(s)) {

            activity.contactListView.setSelection(activity.adapter.indexByKey.get(s));
        }
    }

    @Override public final void onEmpty() {
        activity.emptyText.setVisibility(View.GONE);
    }
}
