/*
 * Stores one tb_step row per step timestamp and derives counts by counting rows inside a time
 * window, either one hour or a whole day. saveDailySummary folds a day's count into tb_steps_sum,
 * which RecordsActivity.loadWeekData reads back. Each method opens its own database handle and
 * closes it before returning.
 */
package com.quavalia.frog.records.steps;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.text.ParseException;
import java.util.List;

public final class StepRecordDao {
	//获取某一天的步数
	public static int countSteps(String date, String hour){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.recordsDbName);
		String startTime = "";
		String endTime = "";
		try {
			// When g.b accepts hour, the window covers :00:00 to :59:59 of that hour; otherwise it
			// covers the whole day.
			if ( g.b(hour) ) {
				startTime = String.valueOf(DateUtils.parseTime(date + " " + hour + ":00:00", "yyyy-MM-dd HH:mm:ss"));
				endTime = String.valueOf(DateUtils.parseTime(date + " " + hour + ":59:59", "yyyy-MM-dd HH:mm:ss"));
			} else {
				startTime = String.valueOf(DateUtils.parseTime(date + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				endTime = String.valueOf(DateUtils.parseTime(date + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The bounds are strict, so a timestamp equal to either parsed limit is not counted.
		Cursor cursor = db.query("tb_step", new String[]{"*"}, "step_time  > ? and step_time < ? ", new String[]{startTime, endTime}, null, null, null, null);
		// Each row is one step, so the row count is the step count.
		int steps = cursor.getCount();
		cursor.close();
		db.close();
		return steps;
	}
	
	/**
	 * Writes one row per timestamp in list order; an empty list opens and closes the database
	 * without writing.
	 */
	public static void insertSteps( List<Long> times ) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.recordsDbName);
		for ( long time : times ) {
			ContentValues values = new ContentValues();
			values.put("step_time", time);
			db.getWritableDb().insert("tb_step", null, values);
		}
		db.close();
	}
	
	public final void saveDailySummary(String curDate, String curStep){
		// The stored total is recounted from tb_step for the whole day, since hour is null;
		// curStep is saved as the day's target.
		int steps = countSteps(curDate, null);
		DatabaseHelper db = AppHelper.openDatabase(TApplication.recordsDbName);
		Cursor cursor = db.query("tb_steps_sum", new String[]{"*"}, "steps_date  = ? ", new String[]{curDate}, null, null, null, null);
		// Updating an existing row instead of inserting keeps one summary per date for writes made
		// here; new rows start with is_upload at 0.
		if ( cursor.getCount() > 0 ){
			//更新该日的步数统计
			db.updateRow(false, "tb_steps_sum", new String[]{"steps_sum", "steps_target"}, new String[]{String.valueOf(steps), curStep}, "steps_date = ?", new String[]{curDate});
		}
		else{
			//插入该日的步数统计
			db.insertRow(false, "tb_steps_sum", new String[]{"steps_date", "steps_sum", "steps_target", "is_upload"}, new String[]{curDate, String.valueOf(steps), curStep, "0"});
		}
		cursor.close();
		db.close();
	}
}
