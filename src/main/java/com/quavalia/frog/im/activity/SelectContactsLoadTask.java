/*
 * Loads the current user's contacts on a background thread and, on success, fills the activity's
 * two contact lists. Contacts whose user number equals userJid or whose user id is "-110" are
 * dropped. The rest are sorted into allContacts with ItemOrderComparator and then appended in that
 * order to displayedContacts. Either the empty-state container or the list view is shown, and the
 * adapter rebuilds its index before redrawing.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.sort.ItemOrderComparator;

import java.util.ArrayList;
import java.util.Collections;

final class SelectContactsLoadTask extends BackgroundWorker {

    /**
     * 选择联系人
     */
    private SelectContactsActivity activity;

    SelectContactsLoadTask(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override protected final void onPrepare() {

    }

    /**
     * 在子线程中调用获取数据
     *
     * @return 数据列表
     */
    @Override protected final Object doInBackground() {
        ContactAction chatAction = new ContactAction();

        return chatAction.getContactList(TApplication.dataManager.getId());
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {

            ArrayList<ContactBean> friends = new ArrayList<ContactBean>();
            activity.allContacts.clear();
            activity.allContacts.addAll((ArrayList<ContactBean>) response.getData());
            for (int index = 0; index < activity.allContacts.size(); index++) {
                // Example: from A (user number equal to userJid), B (user id "-110") and C, only C
                // is kept.
                if (!activity.userJid.equals(((ContactBean) activity.allContacts.get(index)).getUserNo()) &&
                    !"-110".equals(((ContactBean) activity.allContacts.get(index)).getUserId())) {
                    friends.add((ContactBean) activity.allContacts.get(index));
                }
            }

            activity.allContacts.clear();
            activity.allContacts.addAll(friends);
            ItemOrderComparator mComparator = new ItemOrderComparator();
            // allContacts is sorted. displayedContacts, used to refill the list after a
            // search, gets the same contacts in sorted order.
            Collections.sort(activity.allContacts, mComparator);

            // Copying after the sort gives displayedContacts the same order as allContacts, so
            // positions agree until a search filters allContacts.
            activity.displayedContacts.addAll(activity.allContacts);

            if (activity.displayedContacts.size() == 0) {
                activity.container.setVisibility(View.VISIBLE);
                activity.contactListView.setVisibility(View.GONE);
            } else {
                activity.container.setVisibility(View.GONE);
                activity.contactListView.setVisibility(View.VISIBLE);
            }

            // The index is rebuilt before the redraw, so lookups through indexByKey in
            // SelectContactsIndexListener use the new contacts.
            activity.adapter.buildIndex();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
