/*
 * Fetches one friend-circle post by its message id on a background worker and opens a screen for
 * it on success, while a failed response does nothing. With the activity's source "0", a post
 * without images opens PostsDetailsActivity through a one-item shareItems list, and one with
 * images goes through openPostDetails. Any other source opens WalkBarInfoActivity with the post
 * marked as a friend's.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class CorrelationLoadTask extends BackgroundWorker {

	private CorrelationMessageActivity activity;
	private final String messageId;
	
	CorrelationLoadTask(CorrelationMessageActivity activity, String messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	protected final void onPrepare() {}
	
	@Override
	protected final void onResult(Object result) {
		ResponseBean responseBean = (ResponseBean)result;
		if (!responseBean.isSuccess()) {
			return;
		}
		
		final CircleBean circle=(CircleBean) responseBean.getData();
		
		if("0".equals(this.activity.source)){	
			if(TextUtils.isEmpty(circle.getImages())){
				// Cleared so the only entry is this post, matching the select index 0 put in the
				// bundle.
				TApplication.shareItems.clear();
				
				AlbumDetailsBean details=new AlbumDetailsBean();
				details.setBean(circle);
				details.setImgPath("");
				details.setDate("");
				details.setPosition("");
				details.setThumPath("");
				TApplication.shareItems.add(details);
				
				Bundle bundle=new Bundle();
				bundle.putInt(this.activity.getString(R.string.post_select_index), 0);
				
				AppUtils.startActivity(this.activity, PostsDetailsActivity.class,bundle);
			}else{
				this.activity.openPostDetails(0, circle);
			}
		}else{
			Bundle bundle = new Bundle();
			// Marked "1" before being passed as the serializable "circleBean" extra.
			circle.setIsFriend("1");
			bundle.putSerializable("circleBean", circle);
			AppUtils.startActivity(this.activity, WalkBarInfoActivity.class,bundle);
		}
	}

	@Override
	protected final Object doInBackground() {
		FriendCircleApi api=new FriendCircleApi();
		// Asks for the post's detail as the current user.
		ResponseBean responseBean=api.requestFriendCircleDetail(TApplication.dataManager.getId(), messageId);
		return responseBean;
	}
}
