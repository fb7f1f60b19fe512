/*
 * Fetches the association list, filtered only by the activity's avatarUrl, and swaps it into
 * associationMembers before rebuilding the tabs. A failure leaves the old list and tabs.
 */
package com.quavalia.frog.im.activity;

import java.util.List;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

/** 加载成员列表 */
final class LoadMemberListTask extends BackgroundWorker {

    private MemberInfoActivity activity;

    LoadMemberListTask(final MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            this.activity.associationMembers.clear();
            List list = (List) response.getData();
            this.activity.associationMembers.addAll(list);
            this.activity.refreshAssociationTabs();
        }
    }

    @Override
    protected final Object doInBackground() {
        // The other four filters are passed empty; avatarUrl is the fourth argument.
        return this.activity.associationManager.findAssociationList("", "", "", this.activity.avatarUrl, "");
    }

}
