/*
 * Dialog callback that closes the dialog, turns the chosen item index into the activity's
 * accountType string, and refreshes the text that shows it.
 */
package com.quavalia.frog.system.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class SexSelectListener implements DialogCallback {

    private UpdateActivity activity;

    SexSelectListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object data) {
        dialog.dismiss();
        // Indexes 0 to 3 become the strings "0" to "3". Any other index leaves accountType
        // unchanged.
        switch (which) {
            case 0:
            	activity.accountType = "0";
                break;
            case 1:
            	activity.accountType = "1";
                break;
            case 2:
            	activity.accountType = "2";
                break;
            case 3:
            	activity.accountType = "3";
                break;
			default:
				break;
        }
        // This runs for every click, including an out-of-range index, so the text always matches
        // the current accountType.
        activity.updateAccountTypeText();
    }
}
