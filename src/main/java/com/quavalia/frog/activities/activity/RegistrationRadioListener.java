/*
 * Copies the label of the chosen radio button into the registration screen's certTypeText and
 * closes the popup that hosts the radio group.
 */
package com.quavalia.frog.activities.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavalia.frog.R;

/**
 * 性别选择
 */
final class RegistrationRadioListener implements RadioGroup.OnCheckedChangeListener {

    private RegistrationActivity activity;

    private final PopupWindow popupWindow;

    RegistrationRadioListener(RegistrationActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_nan and rb_nv change the text. Any other checked id leaves the text as it was,
        // but the popup below is still dismissed.
        switch (checkedId) {
            case R.id.rb_nan:
                activity.certTypeText.setText(activity.getString(R.string.sex_man));
                break;
            case R.id.rb_nv:
                activity.certTypeText.setText(activity.getString(R.string.sex_woman));
                break;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
