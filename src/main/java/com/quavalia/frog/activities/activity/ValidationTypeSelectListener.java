/*
 * Dialog callback for the card type picker: it shows the chosen option's text in pickerText,
 * closes the dialog and stores the option index as the string cardType.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class ValidationTypeSelectListener implements DialogCallback {

    private ValidationUserInfoActivity activity;

    ValidationTypeSelectListener(ValidationUserInfoActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object o) {
        activity.pickerText.setText(o.toString());
        dialog.dismiss();
        // Indexes 0 to 3 map to "0" to "3". Any other index updates the label but leaves cardType
        // at its previous value.
        switch (which) {
            case 0:
                activity.cardType = "0";
                break;

            case 1:
                activity.cardType = "1";
                break;

            case 2:
                activity.cardType = "2";
                break;

            case 3:
                activity.cardType = "3";
                break;

            default:
                break;
        }
    }
}
