/*
 * Uploads a file in the background and, on success, adds it to the live chat as an image message.
 * doInBackground passes the path to the activity's dataRequest.uploadFile. onResult builds an
 * ActivityExtraBean whose image URL is the returned data, appends it to chatList, rebuilds the
 * adapter's date index and scrolls to the end. It then calls sendChatMessage with type "1" and
 * that URL. A failed response shows its info text as a toast.
 */
package com.quavalia.frog.activities.activity;

import android.widget.ListView;

import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

@SuppressWarnings("all") /* synthetic access */
final class SendChatMessageTask extends BackgroundWorker
{

    private ActivitiesLiveChatActivity activity;
    private final String query;

    SendChatMessageTask(ActivitiesLiveChatActivity livechat, String s)
    {
        super();
        activity = livechat;
        query = s;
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
        	ActivityExtraBean chatBean = new ActivityExtraBean();
        	chatBean.setActivityId(activity.activityId);
        	chatBean.setNickname("");
        	chatBean.setImageUrl(responsebean.getData().toString());
        	chatBean.setTime("1");
        	chatBean.setType("1");
        	chatBean.setPortrait(TApplication.dataManager.getPortrait());
        	chatBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
        	chatBean.setUserNo(TApplication.dataManager.getUserNo());
        	chatBean.setAccount(TApplication.dataManager.getAccount());
			activity.chatList.add(chatBean);
            activity.chatAdapter.buildDateIndex();
			ListView listView = (ListView)((ListView) activity.pullListView.getContentView());
			// Selecting chatList.size(), one past the last index, scrolls the list to its bottom
			// so the new image message is visible.
			listView.setSelection(activity.chatList.size());
            activity.chatAdapter.notifyDataSetChanged();
			activity.sendChatMessage("1","", responsebean.getData().toString());
        } else {
            AppHelper.showToast(activity, responsebean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground()
    {
        return activity.dataRequest.uploadFile(query);
    }
}
