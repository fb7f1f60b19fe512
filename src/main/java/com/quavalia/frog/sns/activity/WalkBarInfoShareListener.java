/*
 * Opens the share dialog for the shown post, or LoginActivity when nobody is logged in.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;

final class WalkBarInfoShareListener implements View.OnClickListener {

	private WalkBarInfoActivity activity;

	WalkBarInfoShareListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (TApplication.dataManager.isLogin()) {
			// The link is a fixed page address with the post's circleId appended as the pid
			// parameter.
			String shareLink = "http://admin.example/manage/friendcircle/getStridingInfo.do?pid=" + activity.circleId;
			String shareTitle = activity.getResources().getString(R.string.share_walk_title);
			String shareContent = activity.getResources().getString(R.string.share_include_walk_content);
			// The dialog gets the title and content strings, the link, and type 1, with empty
			// strings in the first and last text arguments.
			ShareDialog shareDialog = new ShareDialog(activity, "", shareTitle, shareContent, shareLink, 1, "");
			shareDialog.initMenu();
			shareDialog.show();
		} else {
			AppUtils.startActivity(activity, LoginActivity.class);
		}
	}

}
