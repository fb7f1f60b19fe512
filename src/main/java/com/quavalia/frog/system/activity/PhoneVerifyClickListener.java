/*
 * Click handler for the phone binding screen: it calls bindSubmit only when both the phone check
 * and the code check pass.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

final class PhoneVerifyClickListener implements View.OnClickListener {
    private UpdatePhoneActivity activity;

    PhoneVerifyClickListener(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.validatePhone()) {
            return;
        }
        // The checks short-circuit, so the code is not validated when the phone already failed.
        if (!this.activity.validateCode()) {
            return;
        }
        this.activity.bindSubmit();
    }
}
