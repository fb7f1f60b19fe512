/*
 * Clears the input area of the live chat whenever its message list changes scroll state: the face
 * panel is hidden if it is showing, and the title view is asked to hide the keyboard.
 */
package com.quavalia.frog.activities.activity;

import android.widget.AbsListView;

@SuppressWarnings("all") /* synthetic access */
final class ChatListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    private ActivitiesLiveChatActivity activity;

    ChatListScrollListener(ActivitiesLiveChatActivity livechat)
    {
        activity = livechat;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // isShown is only true when the panel and all its ancestors are visible; 8 is View.GONE.
        if (activity.faceView.isShown())
        {
        	activity.faceView.setVisibility(8);
        }
        activity.titleView.hideKeyboard(false);
    }
}
