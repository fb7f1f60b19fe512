/*
 * On the confirm click, trims the signature input and passes it to submitSignature, so spaces at
 * either end are never sent.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

/**
 * 修改签名点击完成事件
 */
final class SignatureSubmitListener implements View.OnClickListener {
    /**
     * activity
     */
    private SignatureActivity activity;

    SignatureSubmitListener(SignatureActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        String signature = activity.signatureInput.getText().toString().trim();
        SignatureActivity.submitSignature(activity, signature);

    }
}
