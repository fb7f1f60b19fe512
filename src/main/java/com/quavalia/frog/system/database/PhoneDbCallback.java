package com.quavalia.frog.system.database;

import android.database.sqlite.SQLiteDatabase;

import com.quavalia.frog.system.interf.DatabaseUpgradeListener;

/** 手机错误日志库：UploadLogService 从 mobile_phone_log_infos 读出未上传的日志 */
final class PhoneDbCallback implements DatabaseUpgradeListener {

	@Override
	public final void onCreateDatabase(SQLiteDatabase db) {
		db.execSQL("create table if not exists mobile_phone_log_infos(id integer PRIMARY KEY autoincrement, errorLog varchar, is_upload varchar);");
	}

	@Override
	public final void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
