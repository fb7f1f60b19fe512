/*
 * Handles the button of the panel that RegisterTask shows after a successful sign-up: it closes
 * the dialog, sets RESULT_OK on the registration activity and finishes it.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavalia.frog.activities.chatroom.ActivitiesListView;
import com.quavalia.frog.system.widget.CustomDialog;

final class SetResultClickListener implements View.OnClickListener {

    private final CustomDialog dialog;

    private RegisterTask registerTask;

    SetResultClickListener(RegisterTask task, CustomDialog dialog) {
        this.registerTask = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // A sourceType of -1 returns RESULT_OK with no data. Any other value, such as 3, is
        // returned in an intent under ActivitiesListView.positionKey.
        if (-1 != registerTask.activity.sourceType) {
            Intent data = new Intent();
            data.putExtra(ActivitiesListView.positionKey, registerTask.activity.sourceType);
            registerTask.activity.setResult(Activity.RESULT_OK, data);
        } else {
            registerTask.activity.setResult(Activity.RESULT_OK);
        }

        registerTask.activity.finish();
    }
}
