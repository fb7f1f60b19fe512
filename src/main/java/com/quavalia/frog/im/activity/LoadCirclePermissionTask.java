/*
 * Fetches the friend-circle settings for the current user and the activity's groupId and shows
 * them. The note name goes to nameText and two flags set the checkboxes; a failed response changes
 * nothing on screen.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/** 加载发圈权限 */
final class LoadCirclePermissionTask extends BackgroundWorker {

    private DataSetActivity activity;

    LoadCirclePermissionTask(final DataSetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            ContactBean contactInfo = (ContactBean) response.getData();
            this.activity.nameText.setText(contactInfo.getNoteName());
            // Only the exact string "1" checks offCheckBox; null or any other value unchecks it,
            // since equals is called on the literal.
            if ("1".equals(contactInfo.getVipLevel())) {
                this.activity.offCheckBox.setChecked(true);
            } else {
                this.activity.offCheckBox.setChecked(false);
            }
            // onCheckBox follows getExtraTag by the same rule.
            if ("1".equals(contactInfo.getExtraTag())) {
                this.activity.onCheckBox.setChecked(true);
            } else {
                this.activity.onCheckBox.setChecked(false);
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        return this.activity.settingsStore.getFriendCircleInfo(TApplication.dataManager.getId(), this.activity.groupId);
    }

}
