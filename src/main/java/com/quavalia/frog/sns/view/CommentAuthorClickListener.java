/*
 * Opens the comment author's personal album when the avatar is tapped, sending the author's id,
 * nickname and portrait to PersonalAlbumActivity under string-resource keys.
 */
package com.quavalia.frog.sns.view;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.PersonalAlbumActivity;
import com.quavalia.frog.sns.bean.CommentBean;

//用户头像点击
final class CommentAuthorClickListener implements View.OnClickListener{

	private CommentListView listView;
	private final CommentBean comment;
	
	CommentAuthorClickListener(CommentListView clv,CommentBean cb){
		this.listView = clv;
		comment = cb;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		// The key strings come from the list view's context, so that context must be able to
		// resolve these resources.
		b.putString(listView.context.getString(R.string.post_attr_id), comment.getUserId());
		b.putString(listView.context.getString(R.string.personal_album), comment.getNickName());
		b.putString(listView.context.getString(R.string.album_cover), comment.getPortrait());
		AppUtils.startActivity(listView.context, PersonalAlbumActivity.class, b);
	}
}
