/*
 * Opens the image browser on the tapped chat image. run loads the image list of the current chat,
 * using the group variant when the adapter's timeVisible is set, and copies it into the shared
 * TApplication.recentIds. It stores the tapped image's index in TApplication.unreadCount, then
 * starts ImageBrowseActivity for a result.
 */
package com.quavalia.frog.im.adapter;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

    final class ImageBrowseRunnable implements Runnable {
    	private ChatAdapter holder;
    	private final ChatShowBean message;

        ImageBrowseRunnable(ChatAdapter holder, ChatShowBean message){
        	this.holder = holder;
        	this.message = message;
        }

        @Override
        public final void run() {
        	
            ArrayList<String> recentIds = new ArrayList<String>();
            if (this.holder.timeVisible){
                ChatDao dao = new ChatDao();
                recentIds = dao.getGroupChatImages(TApplication.imManager.getChatId());
            }else {
                ChatDao dao = new ChatDao();
                recentIds = dao.getChatImages(TApplication.imManager.getChatId());
            }

            TApplication.recentIds.clear();
            TApplication.recentIds.addAll(recentIds);
            // The match is tried with the fileUrl prefix first, then with the raw message. For
            // example, with list [a, b, c] and b equal to fileUrl plus the message, unreadCount
            // becomes 1. With no match, unreadCount keeps its old value.
            if (recentIds.contains(TApplication.fileUrl + message.getMessage())) {
				TApplication.unreadCount = recentIds.indexOf(TApplication.fileUrl + message.getMessage());
			}
			else if(recentIds.contains(message.getMessage())){
				TApplication.unreadCount = recentIds.indexOf(message.getMessage());
			}
            Bundle bundle = new Bundle();
            bundle.putBoolean(holder.context.getString(R.string.extra_member), false);
            AppUtils.startActivityForResult((android.app.Activity) holder.context, ImageBrowseActivity.class, bundle, 13);

        }
    }
