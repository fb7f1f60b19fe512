/*
 * Opens a ShareDialog for the ranking screen with TApplication.baseUrl, the number 1 and empty
 * strings for the other arguments. initMenu is called before show.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.interf.TApplication;

//排名界面分享按钮监听器
final class RankingShareListener implements View.OnClickListener{

	private RankingActivity activity;
	RankingShareListener(RankingActivity activity){
		this.activity = activity;}
	@Override
	public void onClick(View v) {
		ShareDialog dialog = new ShareDialog(activity, "",
				"", "", TApplication.baseUrl,
				1, "");
		dialog.initMenu();
		dialog.show();
	}

}
