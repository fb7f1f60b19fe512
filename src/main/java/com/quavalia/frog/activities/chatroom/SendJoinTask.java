/*
 * Joins the current user to an activity's live chat and then sends the typed text. doInBackground
 * calls openActivityLive with the user id, activity id and status. On success, onResult reads the
 * input as it is at that moment; if g.a returns true it shows the empty-message alert. Otherwise
 * it sends the text, clears the input, hides the keyboard and sets the hosting screen's result to
 * OK. A failure only shows the response's info text.
 */
package com.quavalia.frog.activities.chatroom;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.MyActivitiesInfoActivity;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SendJoinTask extends BackgroundWorker {

    private ChatView chatView;
    private final String userId;
    private final String activityId;
    private final String status;

    SendJoinTask(final ChatView context, final String userId, final String activityId, final String status) {

        super();
        this.chatView = context;
        this.userId = userId;
        this.activityId = activityId;
        this.status = status;
    }

    @Override
    protected final void onPrepare() {

    }

    @Override
    protected final void onResult(final Object result) {

        final ResponseBean rb = (ResponseBean) result;

        if (rb.isSuccess()) {

            // The text is read when the join result arrives, not when the button was pressed.
            String message = chatView.inputField.getText().toString();
            if (com.github.mikephil.charting.charts.g.a(message)) {
                AppHelper.showToast(chatView.context, chatView.context.getString(R.string.alert_message_empty));
            } else {
                chatView.sendMessage("0", message, "");
                chatView.inputField.setText("");
                chatView.hideKeyboard();

                // chatView.context must be a MyActivitiesInfoActivity here, or this cast throws
                // ClassCastException.
                MyActivitiesInfoActivity mActivitiesInfoActivity = (MyActivitiesInfoActivity) chatView.context;
                mActivitiesInfoActivity.setResult(Activity.RESULT_OK);

            }
        } else {
            AppHelper.showToast(chatView.context, rb.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {

        ActivityApi mActivityapi = new ActivityApi();
        return mActivityapi.openActivityLive(userId, activityId, status);
    }
}
