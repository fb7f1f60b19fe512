/*
 * Fetches an association's members in the background and rebuilds memberList. The first returned
 * member is pinned on top and the rest are sorted by ChineseNameComparator. filteredList keeps the
 * sorted rest without that member, and MemberSearchTextWatcher later puts it back in front.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.associtation.util.ChineseNameComparator;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.Collections;
import java.util.List;

final class MemberListLoadTask extends BackgroundWorker {

    private AssocitationMemberActivity activity;

    MemberListLoadTask(AssocitationMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            // 第一页
            if (1 == activity.pageIndex) {
                // Only memberList is cleared on page 1; filteredList keeps what it held and the
                // new page is appended to it.
                activity.memberList.clear();
            }
            activity.filteredList.addAll((List<UserBean>) response.getData());
            // An empty response changes nothing, and pageIndex does not advance.
            if (activity.filteredList.size() > 0) {
                // keep the first member on top and sort the rest
                activity.selectedUser = (UserBean) activity.filteredList.get(0);
                activity.filteredList.remove(0);
                ChineseNameComparator comparator = new ChineseNameComparator();
                Collections.sort(activity.filteredList, comparator);
                // For example, a response [A, C, B] gives selectedUser A and filteredList holding
                // C and B in comparator order, so memberList becomes A followed by those two.
                activity.memberList.add(0, activity.selectedUser);
                activity.memberList.addAll(activity.filteredList);
                // The index is rebuilt before notifying, so letter positions match the new order.
                activity.memberAdapter.buildIndex();
                activity.memberAdapter.notifyDataSetChanged();
                activity.pageIndex++;
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        // Requests the members of associationId with two empty strings and "100000". A failed
        // response leaves the list untouched.
        return activity.associationService.findAssociationMembers(activity.associationId,
                "", "", "100000");
    }

}
