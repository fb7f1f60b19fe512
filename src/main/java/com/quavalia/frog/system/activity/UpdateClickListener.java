/*
 * Handles the submit click on UpdateActivity. Once validateInput passes, it copies the input text
 * into the field for the activity's mode: 3 sets the id number plus real name, 5 sets the remark,
 * 6 sets the account. Mode 6 then binds the account; any other mode hides the keyboard and submits
 * the update.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

/**
 * 更新点击事件
 */
final class UpdateClickListener implements View.OnClickListener {
    /**
     * activity
     */
    private UpdateActivity activity;

    UpdateClickListener(UpdateActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        if (activity.validateInput()) {
            // 获取文字
            String text = activity.inputEdit.getText().toString();
            if (3 == activity.mode) {
                activity.idNumber = text;
                activity.realName = activity.nameEdit.getText().toString();
            } else if (5 == activity.mode) {
                activity.remark = text;
            }
            // This if is separate from the chain above, so modes 3 and 5 still reach submitUpdate.
            // For modes other than 3, 5 and 6, the text is not stored before submitting.
            if (6 == activity.mode) {
                activity.account = text;
                activity.bindAccount();
            } else {
                activity.hideSoftInput();
                activity.submitUpdate();
            }
        }
    }
}
