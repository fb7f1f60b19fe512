/*
 * Background loader for AssociationInfoActivity. doInBackground asks the activity's
 * associationService for the association, using its associationId and the current user's id. On a
 * successful response, onResult stores the bean on the activity, removes its contentView, and
 * refreshes the avatars and the rest of the view.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 加载数据线程
 */
final class AssociationInfoLoader extends BackgroundWorker {
    private AssociationInfoActivity activity = null;

    AssociationInfoLoader(AssociationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object data) {
        ResponseBean res = (ResponseBean) data;
        // On a failed response nothing changes, and contentView stays in place.
        if (res.isSuccess()) {
            // The bean is stored before the two refresh calls below run.
            this.activity.associationData = (AssociationBean) res
                    .getData();
            AssociationInfoActivity.removeContentView(this.activity, this.activity.contentView);
            this.activity.refreshAvatars();
            this.activity.refreshView();
        }
    }

    @Override
    protected final Object doInBackground() {
        return this.activity.associationService.getAssociationInfo(
                this.activity.associationId,
                TApplication.dataManager
                        .getId());
    }
}
