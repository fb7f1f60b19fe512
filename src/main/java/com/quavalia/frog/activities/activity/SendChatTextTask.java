/*
 * Makes an ActivityApi.openActivityLive request with a user, activity and checkpoint id in the
 * background, then sends the text in the chat input. On a successful response a hint toast is
 * shown if g.a(text) is true. Otherwise the text goes out through sendChatMessage with type "0",
 * the input is cleared, the keyboard hidden and RESULT_OK set. An unsuccessful response shows its
 * info as a toast.
 */
package com.quavalia.frog.activities.activity;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

@SuppressWarnings("all") /* synthetic access */
final class SendChatTextTask extends BackgroundWorker
{

    private ActivitiesLiveChatActivity activity;
    private final String userId;
    private final String activitiesId;
    private final String checkPointId;

    SendChatTextTask(ActivitiesLiveChatActivity livechat, String s, String s1, String s2)
    {
        super();
        activity = livechat;
        userId = s;
        activitiesId = s1;
        checkPointId = s2;
    }

    @Override
    protected final void onPrepare()
    {
    }

    @Override
	protected final void onResult(Object obj)
    {
        ResponseBean responsebean = (ResponseBean)obj;
        if (responsebean.isSuccess()) {
        	// The text is read when the response arrives, not when the task started, so edits made
        	// while the request runs are what gets sent.
        	String text = activity.inputEditText.getText().toString();
            if(g.a(text)){
            	AppHelper.showToast(activity, activity.getString(R.string.input_chat_hint));
            } else{
            	activity.sendChatMessage("0",text,"");
            	activity.inputEditText.setText("");
        		activity.titleView.hideKeyboard(false);
                activity.setResult(-1);
            }
        } else {
            AppHelper.showToast(activity, responsebean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground()
    {
        new ActivityApi();
        return ActivityApi.openActivityLive(userId,activitiesId,checkPointId);
    }
}
