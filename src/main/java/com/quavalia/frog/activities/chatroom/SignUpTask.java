/*
 * Sends a sign-up for the given participant keyword, with the activity id, the mine code and flag
 * "1". On success, highlightMarker redraws the matching marker as signed; the server's message is
 * toasted either way.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SignUpTask extends BackgroundWorker {

	private ActivityDetailView owner;
	private final String keyword;

	SignUpTask(ActivityDetailView owner, String keyword) {
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	protected final void onPrepare() {
		
	}

	@Override
	protected final void onResult(Object result) {
	
		ResponseBean responseBean = (ResponseBean) result;
		if (responseBean.isSuccess()) {
			owner.highlightMarker(keyword);
		} 
		AppHelper.showToast(owner.context, responseBean.getInfo());

	}

	@Override
	protected final Object doInBackground() {
		ResponseBean responseBean = owner.dataLoader.updateUserSignup(owner.activity.getId(), owner.activity.getMineCode(), keyword,"1");
		return responseBean;
	}

}
