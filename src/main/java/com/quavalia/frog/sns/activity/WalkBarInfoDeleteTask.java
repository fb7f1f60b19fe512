/*
 * Deletes the shown post on the server with a raw friendCircleAction.delFriendCircle request. On
 * success it closes the screen with RESULT_OK, marks the post's related messages read in
 * MessageDao, and broadcasts the circle-delete action.
 */
package com.quavalia.frog.sns.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

import java.util.HashMap;

final class WalkBarInfoDeleteTask extends BackgroundWorker {

    /**
     * 上下文环境
     */
    private WalkBarInfoActivity activity;

    WalkBarInfoDeleteTask(WalkBarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {

    }

    @Override
    protected final void onResult(Object result) {
        // The loading view is removed whatever the outcome.
        activity.removeLoadingView(activity.loadingView);
        ResponseBean bean = ((ResponseBean) result);
        if (bean.isSuccess()) {
            AppHelper.showToast(activity, activity.getString(R.string.delalbumsuccess));
            // RESULT_OK is set before finish() so that the caller receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            MessageDao dao = new MessageDao();
            // circleId is still readable after finish(), which only schedules the screen's
            // closing.
            dao.markCorrelationRead(activity.circleId);
            Intent deleteIntent = new Intent();
            deleteIntent.setAction("com.quavalia.frog.im.service.circle_delete");
            activity.sendBroadcast(deleteIntent);
        } else {
            AppHelper.showToast(activity, bean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        // The request carries the current user's id as n_user_id and the post id as n_article_id.
        String userId = TApplication.dataManager.getId();
        String circleId = activity.circleId;
        HashMap<String, String> params = AppUtils.createParams("friendCircleAction.delFriendCircle");
        params.put("n_user_id", userId);
        params.put("n_article_id", circleId);
        return AppUtils.request(params);
    }
}
