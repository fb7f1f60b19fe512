/*
 * Background task tied to the image browser. onPrepare is empty, and onResult casts its result to
 * ResponseBean and shows that bean's info text as a toast on the activity.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

final class ResultTask extends BackgroundWorker {

    private ImageBrowseActivity activity;

    ResultTask(final ImageBrowseActivity activity, final ExecutorService threadPool) {
        // The thread pool goes to BackgroundWorker; this class keeps only the activity.
        super(threadPool);
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
    	return null;
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean beanData = (ResponseBean) result;
        beanData.isSuccess();
        AppHelper.showToast(activity, (beanData.getInfo()));
    }

}
