/*
 * Updates the signature page's remaining-character counter after each edit; the other two
 * callbacks do nothing.
 */
package com.quavalia.frog.system.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 签名输入框监听
 */
final class SignatureTextWatcher implements TextWatcher {
    /**
     * activity
     */
    private SignatureActivity activity;

    SignatureTextWatcher(SignatureActivity act) {
        this.activity = act;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 输入之前
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入中
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 输入之后，显示剩余可输入字数
        int length = s.toString().trim().length();
        // Trimmed length is used, so spaces at the ends do not count: "  hi  " gives 30 - 2 = 28.
        activity.countText.setText(String.valueOf(30 - length));
    }

}
