package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * Handles the confirm button: it deletes the stored correlation rows for the activity's source,
 * reloads from page 0, then closes the activity.
 */
final class DeleteCorrelationListener implements DialogCallback {

	private CorrelationMessageClickListener pagerAdapter;

	DeleteCorrelationListener(CorrelationMessageClickListener pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onDialogClick(CustomDialog dialog, int which, Object obj) {
		dialog.dismiss();
		new MessageDao();
		
		String correlationId=this.pagerAdapter.activity.source;

		// The database is opened per user number. article_type is stored encrypted with that key,
		// so the value compared must be encrypted the same way.
		AppHelper.openDatabase(TApplication.dataManager.getUserNo())
				.deleteRows(true, "tb_circle_correlation", "article_type = ? ",
						new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(),
								correlationId) }
						);
		// page is reset before loadPosts so the reload starts from the first page.
		this.pagerAdapter.activity.page = 0;
		this.pagerAdapter.activity.loadPosts();
		dialog.dismiss();
		this.pagerAdapter.activity.finish();
	}
}
