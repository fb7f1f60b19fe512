/*
 * Queries a member's details by memberUserNo under a loading dialog, merges them into the
 * activity's memberInfo and shows the merged result. On failure the server message is toasted.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

/** 加载成员信息 */
final class LoadMemberInfoTask extends BackgroundWorker {

    private MemberInfoActivity activity;

    LoadMemberInfoTask(final MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(this.activity, this.activity.getString(R.string.string_saving_text));
    }

    @Override
    protected final void onResult(final Object result) {
        // The dialog is dismissed before the response is checked, whatever the outcome.
        LoadingDialog.dismissLoading();
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            MemberInfoBean temp = (MemberInfoBean) response.getData();
            // showMemberInfo receives what mergeFrom returns, not the server bean alone.
            MemberInfoActivity.showMemberInfo(this.activity, this.activity.memberInfo.mergeFrom(temp));
        } else {
            AppHelper.showToast(this.activity, response.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        return this.activity.imManager.queryMemberInfo(this.activity.memberUserNo);
    }

}
