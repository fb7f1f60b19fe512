/*
 * Runs owner.locator.queryActivityPaths for the detail view's activity on the given thread pool.
 * When the returned list has fewer than 9 entries, it starts the upload service with the activity
 * id, state 1 and the view's trackPoints. ActivityDetailView supplies every value read here.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Intent;

import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * describe：后台查询轨迹数据，不足9条时启动轨迹上传服务
 */
final class UploadTrackTask extends BackgroundWorker {

    private ActivityDetailView owner;

    UploadTrackTask(final ActivityDetailView owner, final ExecutorService threadPool) {

        super(threadPool);
        this.owner = owner;
    }

    @Override
    protected final void onPrepare() {


    }

    @Override
    protected final void onResult(final Object result) {


        final ArrayList<?> list = (ArrayList<?>) result;

        // Example: 8 stored paths start the service, while 9 or more start nothing.
        if (list.size() < 9) {
            Intent intent = new Intent();
            intent.putExtra("id", owner.activity.getId());
            intent.putExtra("state", 1);
            intent.putExtra("trackbean", owner.trackPoints);
            intent.setAction("com.quavalia.frog.system.service.UploadTrackService");
            // setPackage limits the intent to this app. Newer Android releases require this for
            // service intents that name only an action.
            intent.setPackage(owner.context.getPackageName());
            owner.context.startService(intent);
        }
    }

    @Override
    protected final Object doInBackground() {

        return owner.locator.queryActivityPaths(owner.activity.getId(), "", "1");
    }

}
