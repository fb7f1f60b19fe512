/*
 * Sends a live message for the current activity and keeps the local chat in step. When
 * g.a(content) is true, onPrepare appends a local ActivityExtraBean built from the logged-in
 * user's data, rebuilds the date index and scrolls to the end. doInBackground calls
 * ActivityApi.sendActivityMessage with the user number, the activity id and the three constructor
 * strings. On success the returned bean goes to ActivitiesLiveChatActivity.runLiveMessageTask and
 * is broadcast with the live message action that MyActivitiesInfoActivity listens for.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.widget.ListView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

@SuppressWarnings("all") /* synthetic access */
final class SendLiveMessageTask extends BackgroundWorker
{

    private ActivitiesLiveChatActivity activity;
    private final String content;
    private final String nickname;
    private final String time;

    SendLiveMessageTask(ActivitiesLiveChatActivity livechat, String s, String s1, String s2)
    {
        super();
        activity = livechat;
        content = s;
        nickname = s1;
        time = s2;
    }

    @Override
    protected final void onPrepare()
    {
        if (g.a(content)) { 
        	ActivityExtraBean chatBean = new ActivityExtraBean();
        	chatBean.setAccount(TApplication.dataManager.getAccount());
        	chatBean.setActivityId(activity.activityId);
        	chatBean.setNickname(TApplication.dataManager.getNickname());
        	// The local bean takes its content from the second constructor argument and its type
        	// from the third.
        	chatBean.setContent(nickname);
        	chatBean.setType(time);
        	chatBean.setPortrait(TApplication.dataManager.getPortrait());
        	chatBean.setCreateTime(String.valueOf(DateUtils.now()));
        	chatBean.setUserNo(TApplication.dataManager.getUserNo());
			activity.chatList.add(chatBean);
            activity.chatAdapter.buildDateIndex();
			ListView listView = (ListView)((ListView) activity.pullListView.getContentView());
			// Selecting chatList.size(), one past the last index, scrolls to the newly appended
			// message.
			listView.setSelection(activity.chatList.size());
            activity.chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onResult(Object obj)
    {
    	ResponseBean responseBean = (ResponseBean)obj;
    	if(responseBean.isSuccess()){
    		ActivityExtraBean chatBean = (ActivityExtraBean)responseBean.getData();
    		ActivitiesLiveChatActivity.runLiveMessageTask(activity,chatBean);
    		/*
    		 * 发送直播消息广播
    		 */
			Intent intent = new Intent();
			// Receivers match on this action and read the bean from the "chatbean" extra;
			// MyActivitiesInfoActivity appends it only when the bean's user number differs from
			// the logged-in user's.
			intent.setAction("com.quavalia.frog.im.service.Imservice.recevie_live_message");
			intent.putExtra("chatbean", chatBean);
			activity.sendBroadcast(intent);
    	}else{
    		AppHelper.showToast(activity, responseBean.getInfo());
    	}
    	
    }

    @Override
    protected final Object doInBackground()
    {
    	ActivityApi requestDataManager = activity.dataRequest;
		return ActivityApi.sendActivityMessage(TApplication.dataManager.getUserNo(),activity.activityId,time,nickname,content);
    }
}
