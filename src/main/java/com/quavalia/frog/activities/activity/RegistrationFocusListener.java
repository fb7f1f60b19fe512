/*
 * When the detail field loses focus while selectedIndex is "0", checks its text as an ID card
 * number with AppUtils.checkIdCard. If the result is "1", the gender is taken from that number,
 * shown, and the gender field is locked. Any other result leaves the gender field clickable for a
 * manual choice.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

/**
 * 输入框失去焦点时校验证件号并设置性别
 */
final class RegistrationFocusListener implements View.OnFocusChangeListener {

    private RegistrationUserInfoActivity activity;

    RegistrationFocusListener(RegistrationUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (activity.selectedIndex.equals("0") && !hasFocus) {
            String authStatus = AppUtils.checkIdCard(activity.detailEdit.getText().toString());
            if (authStatus.equals("1")) {
                activity.authStatus = AppUtils.getSexFromIdCard(activity.detailEdit.getText().toString());
                // An authStatus of 1 shows the male label; any other value shows the female label.
                activity.genderText.setText((1 == activity.authStatus) ?
                        activity.getString(R.string.sex_man) : activity.getString(R.string.sex_woman));
                activity.genderText.setClickable(false);
            } else {
                activity.genderText.setClickable(true);
            }
        }
    }
}
