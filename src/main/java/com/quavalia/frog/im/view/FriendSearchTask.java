/*
 * Background search for friends by keyword, with a loading dialog shown while it runs.
 * doInBackground asks the owner's ContactAction to search at the owner's current page. onResult
 * dismisses the dialog and, on success, either shows a no-result toast or opens
 * SearchFriendActivity with the result list in the "newfriendlist" extra.
 */
package com.quavalia.frog.im.view;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.SearchFriendActivity;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.ArrayList;

final class FriendSearchTask extends BackgroundWorker {

	private FriendSearchView owner;
	private final String keyword;

	FriendSearchTask(FriendSearchView friendSearchView, String keyword) {
		this.owner = friendSearchView;
		this.keyword = keyword;
	}

	@Override
	protected void onPrepare() {
		LoadingDialog.showLoading(this.owner.context, this.owner.context.getString(R.string.hint_loading));
	}

	@Override
	protected void onResult(Object paramObject) {

		ResponseBean response = (ResponseBean) paramObject;
		LoadingDialog.dismissLoading();
		// On failure only the loading dialog is dismissed; no message is shown.
		if (response.isSuccess()) {
			ArrayList arrayList = (ArrayList) response.getData();
			
			if (arrayList.size() == 0) {
				AppHelper.showToast(this.owner.context, this.owner.context.getString(R.string.nofriendfromsearch));
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("newfriendlist",
						arrayList);
				AppUtils.startActivity(this.owner.context, SearchFriendActivity.class, bundle);
			}
		}
	}

	@Override
	protected Object doInBackground() {
		// The page is sent as text, e.g. the view's starting page 1 becomes "1".
		return owner.friendDataManager.searchFriends(keyword, String.valueOf(owner.page));
	}

}
