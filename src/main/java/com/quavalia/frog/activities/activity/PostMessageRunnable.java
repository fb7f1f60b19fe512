/*
 * Stores one live chat message when run, passing the message given at construction to the static
 * ChatMessageDao.saveMessage.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;

@SuppressWarnings("all") /* synthetic access */
final class PostMessageRunnable implements Runnable
{
	private ActivitiesLiveChatActivity activity;
    private final ActivityExtraBean message;

    PostMessageRunnable(ActivitiesLiveChatActivity livechat, ActivityExtraBean chatmessage)
    {
        activity = livechat;
        message = chatmessage;
    }

    @Override
    public final void run()
    {
        ChatMessageDao chatmessagedao = activity.dataSource;
        ChatMessageDao.saveMessage(message);
    }
}
