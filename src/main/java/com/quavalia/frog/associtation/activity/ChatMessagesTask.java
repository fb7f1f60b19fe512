/*
 * Reads one page of the current group chat from ChatDao, using the chat id from
 * TApplication.imManager and the activity's pageIndex. It hands the list, its size and the
 * caller's type to onMessagesLoaded.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class ChatMessagesTask extends BackgroundWorker
{
	private AssociationChatActivity	activity;
	/**
	 * type plays no part in the query; it is passed through unchanged to onMessagesLoaded.
	 */
	private final int				type;
	
	ChatMessagesTask(AssociationChatActivity activity, ExecutorService executorService, int type)
	{
		super(executorService);
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	protected final void onPrepare()
	{
		
	}
	
	@Override
	protected final void onResult(Object result)
	{
		ArrayList<ChatShowBean> messages = (ArrayList<ChatShowBean>) result;
		this.activity.onMessagesLoaded(type, messages.size(), messages);
	}
	
	@Override
	protected final Object doInBackground()
	{
		ChatDao chatDao = new ChatDao();
		return chatDao.getGroupChatPage(TApplication.imManager.getChatId(), this.activity.pageIndex);
	}
}
