/*
 * Uploads the picture saved at TApplication.tempImagePath and shows it as the group avatar on the
 * creation screen. A loading dialog is shown before the upload and dismissed after either outcome.
 * On success the response data becomes avatarUrl and is displayed. On failure the server's info
 * text is toasted.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class CreateGroupTask extends BackgroundWorker {
    private CreateGroupActivity activity;

    CreateGroupTask(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(this.activity, this.activity.getString(R.string.wait));
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            // -1 is Activity.RESULT_OK. It is set as soon as the upload succeeds.
            this.activity.setResult(-1);
            AppHelper.showToast(this.activity, this.activity.getString(R.string.toast_upload_succees));
            // String.valueOf turns a null data value into the text "null", which is then stored
            // and displayed as the URL.
            this.activity.avatarUrl = String.valueOf(responseBean.getData());
            ImageDisplay.display(this.activity.avatarView, 0, this.activity.avatarUrl);
        } else {
            AppHelper.showToast(this.activity, responseBean.getInfo());
        }
        LoadingDialog.dismissLoading();
    }

    @Override
    protected final Object doInBackground() {
        return new ContactAction().uploadFile(TApplication.tempImagePath);
    }
}
