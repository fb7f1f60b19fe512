/*
 * Calls ActivityApi.uploadFile for the given activity id. When it succeeds, the returned data
 * becomes a new image message that MyActivitiesInfoActivity's signedUpView adds and sends. No
 * loading dialog is shown, and a failure only toasts the server message.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class SaveActivityInfoTask extends BackgroundWorker {
    private final String activityId;
    private MyActivitiesInfoActivity activity;

    SaveActivityInfoTask(MyActivitiesInfoActivity activity, String activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            // The message is built locally from the upload result. The data's string form is the
            // image URL, content is empty, type and status are 1, and the author fields come from
            // the signed-in user in dataManager.
            ActivityExtraBean activityExtraBean = new ActivityExtraBean();
            activityExtraBean.setActivitiesId(activity.activitiesBean.getId());
            activityExtraBean.setContent("");
            // getData must be non-null on success, since toString is called on it here and again
            // below.
            activityExtraBean.setImageUrl(responseBean.getData().toString());
            activityExtraBean.setType("1");
            activityExtraBean.setStatus("1");
            activityExtraBean.setPortrait(TApplication.dataManager.getPortrait());
            activityExtraBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
            activityExtraBean.setUserNo(TApplication.dataManager.getUserNo());
            activityExtraBean.setDisplayPhone(TApplication.dataManager.getDisplayPhone());
            activity.signedUpView.addMessageAndSend(activityExtraBean, responseBean.getData().toString());
        } else {
            AppHelper.showToast(activity, responseBean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        return new ActivityApi().uploadFile(activityId);
    }
}
