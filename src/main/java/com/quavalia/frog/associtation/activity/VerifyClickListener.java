/*
 * Checks the verification text before asking AssociationVerifyActivity to join.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class VerifyClickListener implements View.OnClickListener {

    private AssociationVerifyActivity activity;

    VerifyClickListener(AssociationVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String text = activity.verifyEdit.getText().toString().trim();
        // The text is trimmed, so text made only of spaces counts as empty and gets the hint
        // toast.
        if (text.length() != 0) {
            activity.joinAssociation();
        } else {
            AppHelper.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.verify_empty_hint));
        }
        // The keyboard is hidden in both cases.
        activity.titleView.hideKeyboard(false);
    }
}
