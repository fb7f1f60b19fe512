/*
 * Listener for the records database that AppHelper.initDefaultDatabase opens. It creates the step,
 * daily step total and live activity chat tables with the same definitions the per-user schema
 * uses. Its upgrade path changes nothing.
 */
package com.quavalia.frog.system.database;

import android.database.sqlite.SQLiteDatabase;

import com.quavalia.frog.system.interf.DatabaseUpgradeListener;

final class StepDbCallback implements DatabaseUpgradeListener{

	@Override
	public final  void onCreateDatabase(SQLiteDatabase db)
	{
		db.execSQL("create table if not exists tb_step(id integer PRIMARY KEY autoincrement, step_time long );");

		db.execSQL("create table if not exists tb_steps_sum(id integer PRIMARY KEY autoincrement, steps_date varchar, steps_sum varchar, steps_target varchar, is_upload varchar );");

		db.execSQL("create table if not exists activitylivechat(id integer PRIMARY KEY autoincrement, activitiesid varchar, nickname varchar, userNo varchar, message message, images images, message_type varchar, portrait varchar, send_time varchar, is_mine varchar, send_status varchar);");

	}

	@Override
	public final  void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		if(newVersion>oldVersion){
			// The switch reads db.getVersion() rather than oldVersion, and its only case is empty,
			// so no upgrade statement ever runs.
			switch(db.getVersion()) {
			case 1:

			}
		}
	}

}
