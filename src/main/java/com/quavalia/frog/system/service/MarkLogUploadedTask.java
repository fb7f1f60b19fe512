/*
 * Background job that flags one row of mobile_phone_log_infos in the phone database as uploaded,
 * setting is_upload from 0 to 1 for the row whose id equals the given fileName.
 */
package com.quavalia.frog.system.service;

import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class MarkLogUploadedTask extends BackgroundWorker {
	private final String fileName;
	private UploadLogService service;

	MarkLogUploadedTask(UploadLogService service,
			String fileName) {
		this.service = service;
		this.fileName = fileName;
	}

	@Override
	protected final Object doInBackground() {
		ActivityPathDao log = this.service.logStore;
		String logId = this.fileName;
		// Also matching is_upload = 0 means a repeated call changes nothing once the row is
		// already marked.
		AppHelper.openDatabase(TApplication.phoneDbName).updateRow(true,
				"mobile_phone_log_infos", new String[] { "is_upload" },
				new String[] { "1" }, "is_upload =?  and id =?",
				new String[] { "0", logId });
		return null;
	}

	@Override
	protected final void onPrepare() {
		
	}

	@Override
	protected final void onResult(Object obj) {
		
	}
}
