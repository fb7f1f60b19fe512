/*
 * Writes the association's current name as the nickname of the chat stored under its group
 * pubname.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.im.data.ChatDao;

final class ChatRefreshRunnable implements Runnable
{
	private AssociationDetailsActivity	activity;
	
	ChatRefreshRunnable(AssociationDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		ChatDao chatDao = new ChatDao();
		chatDao.updateChatNickname(activity.association.getGroupPubname(),
				activity.association.getAssociationName());
	}
}
