/*
 * Acts as backspace for the review input box. It deletes the character before the cursor, or the
 * whole 11-character span before it when AppUtils.isFaceCode accepts that span.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class SignInBackspaceListener implements View.OnClickListener {

    private ActivitiesReviewInfoActivity activity;

    SignInBackspaceListener(ActivitiesReviewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int place = activity.inputEditText.getSelectionStart();
        String content = activity.inputEditText.getText().toString();
        if (place > 0) {
            // With the cursor at 15, characters 4 to 14 are tested. A cursor below 11 cannot have
            // such a span, so one character goes; at 0 nothing is deleted.
            if (place < 11 || !AppUtils.isFaceCode(content.substring(place - 11, place))) {
                activity.inputEditText.getText().delete(place - 1, place);
            } else {
                activity.inputEditText.getText().delete(place - 11, place);
            }
        }
    }
}
