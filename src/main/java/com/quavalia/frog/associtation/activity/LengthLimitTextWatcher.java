/*
 * Watches the verification text on AssociationVerifyActivity. It shows a warning at the length
 * limit and switches the submit button's background between empty and non-empty text.
 */
package com.quavalia.frog.associtation.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class LengthLimitTextWatcher implements TextWatcher {

    private AssociationVerifyActivity activity;

    LengthLimitTextWatcher(AssociationVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The length is measured after trimming, so "  ab " counts as 2 and text made only of
        // spaces counts as 0.
        int length = s.toString().trim().length();

        // Only a length of exactly 100 shows the toast, and in that case the button background
        // stays as it was.
        if (length == 100) {
            AppHelper.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.verify_max_hint));
        } else if (length == 0) {
            activity.submitButton.setBackgroundResource(R.drawable.button_blue_bg);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.button_bg);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
