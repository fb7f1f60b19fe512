package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.bean.ContactBean;

final class SelectContactsItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 选择联系人
     */
    private SelectContactsActivity activity;

    SelectContactsItemClickListener(SelectContactsActivity activity) {
        this.activity = activity;
    }

    /**
     * Item点击事件
     */
    @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is keyed by list position and stores the contact at that position at click
        // time.
        if (activity.adapter.selectedItems.containsKey(position)) {
            activity.adapter.selectedItems.remove(position);
        } else {
            activity.adapter.selectedItems.put(position, (ContactBean) activity.allContacts.get(position));
        }
        // Redraw so the check marks match selectedMap.
        activity.adapter.notifyDataSetChanged();
    }
}
