package com.quavalia.frog.sns.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.bean.ResponseBean;

import java.util.ArrayList;

/**
 * Hands background results and list actions back to CircleActivity on the main thread.
 * what 4 carries posts read from the local database (CircleRefreshRunnable), 6 comes from the
 * feed adapter when a post or a comment is tapped for a reply, and 7 carries the reply to a sent
 * comment with the post position in arg1 (CircleRequestRunnable).
 */
final class CircleHandler extends Handler {

	private CircleActivity activity;

	CircleHandler(CircleActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// Local posts stand in for a failed server load. Page 1 replaces the list, like
			// showPosts; later pages are appended.
			ArrayList<CircleBean> list = (ArrayList<CircleBean>) msg.obj;
			if (1 == activity.pageIndex) {
				activity.messages.clear();
			}
			activity.messages.addAll(list);
			activity.adapter.notifyDataSetChanged();
			activity.listView.cancelRefresh();
			break;
		case 6:
			// arg2 is the post position. arg1 1 comments on the post itself, arg1 2 replies to
			// the CommentBean in obj.
			activity.selectedPosition = msg.arg2;
			if (msg.arg1 == 1) {
				activity.replyToId = "";
				activity.replyToName = "";
				CircleActivity.showInput(activity, "");
			} else if (msg.arg1 == 2) {
				CommentBean comment = (CommentBean) msg.obj;
				activity.replyToId = comment.getUserId();
				activity.replyToName = comment.getNickName();
				CircleActivity.showInput(activity, String.format(
						activity.getString(R.string.REPLY_USER), activity.replyToName));
			}
			break;
		case 7:
			CircleActivity.addComment(activity, msg.arg1, (ResponseBean) msg.obj);
			break;
		default:
			break;
		}
	}
}
