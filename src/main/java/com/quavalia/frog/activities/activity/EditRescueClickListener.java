/*
 * When the bound view is clicked, trims the text typed in the rescue-record edit box and submits
 * it. A click is ignored when the box holds only whitespace or nothing.
 */
package com.quavalia.frog.activities.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 编辑救援记录
 */
final class EditRescueClickListener implements View.OnClickListener {

    private EditRescueResultActivity activity;

    EditRescueClickListener(EditRescueResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String content = activity.contentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            EditRescueResultActivity.submitResult(activity, content);
        }
    }
}
