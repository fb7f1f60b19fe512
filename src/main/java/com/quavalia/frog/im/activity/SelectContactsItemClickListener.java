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
        // Selection is keyed by the contact's place in displayedContacts, the full list, which a
        // search does not change, and stores the contact at that place.
        int key = activity.displayedContacts.indexOf(activity.allContacts.get(position));
        if (activity.adapter.selectedItems.containsKey(key)) {
            activity.adapter.selectedItems.remove(key);
        } else {
            activity.adapter.selectedItems.put(key, (ContactBean) activity.allContacts.get(position));
        }
        // Redraw so the check marks match selectedMap.
        activity.adapter.notifyDataSetChanged();
    }
}
