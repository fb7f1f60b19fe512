/*
 * Opens the image browser for the row's single image: the file server path plus the message's
 * address goes into the shared recentIds list, and unreadCount is set to 0 before the activity
 * starts.
 */
package com.quavalia.frog.sns.adapter;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {

	private MessageListAdapter adapter;
	private final UserInfoBean message;
	
	ImageClickListener(MessageListAdapter adapter, UserInfoBean message) {
		this.adapter=adapter;
		this.message=message;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList list=new ArrayList<String>();
		list.add(TApplication.fileServer+message.getAddress());
		
		//初始化相片集合
	    TApplication.recentIds.clear();
	    TApplication.recentIds.addAll(list);
	    TApplication.unreadCount = 0;
	 		
	 	AppUtils.startActivity(adapter.context, ImageBrowseActivity.class);
	}
	
}
