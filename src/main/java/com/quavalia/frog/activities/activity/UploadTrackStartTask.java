/*
 * Queries the activity's paths with the flag "1" on the given executor. When fewer than 9 points
 * come back, it starts UploadTrackService within this app's package, passing the activity id,
 * state 1 and the parent's trackHistory as extras.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;

import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class UploadTrackStartTask extends BackgroundWorker {

    private SignInMessageActivity activity;

    UploadTrackStartTask(SignInMessageActivity parent, ExecutorService executorService) {
        super(executorService);
        this.activity = parent;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ArrayList latLngs = (ArrayList) result;
        // For example, 8 returned points start the service, while 9 or more start nothing.
        if (latLngs.size() < 9) {
            Intent intent = new Intent();
            intent.putExtra("id", activity.activitiesBean.getActivitiesId());
            intent.putExtra("state", 1);
            intent.putExtra("trackbean", activity.trackHistory);
            intent.setAction("com.quavalia.frog.system.service.UploadTrackService");
            // setPackage makes the service intent explicit to this app, which newer Android
            // versions require before startService will accept it.
            intent.setPackage(activity.getPackageName());
            activity.startService(intent); // 启动上传服务
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.userSession.queryActivityPaths(activity.activitiesBean.getActivitiesId(), "", "1");
    }
}
