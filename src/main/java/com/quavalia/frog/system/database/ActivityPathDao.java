/*
 * Reads, inserts and updates GPS track points in the tb_user_activity_path table of the current
 * user's database. That database file is named by the user number from TApplication.dataManager.
 * Every method gets its database through AppHelper.openDatabase, which closes whatever helper was
 * open before, so a helper from one call must not still be in use when the next call starts. The
 * query closes its cursor and database itself. Insert and update do not call close; the next
 * openDatabase call closes their helper.
 */
package com.quavalia.frog.system.database;

import android.database.Cursor;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.activities.bean.TrackPointBean;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public final class ActivityPathDao {
    /**
     * Returns one activity's points in insertion order: id autoincrements, so ascending id is
     * insertion order. It picks one of four WHERE clauses. The is_upload filter is added only when
     * g.a(ifUpload) is false. The is_valid filter is added only when ifValid is exactly "1", so
     * any other ifValid, null included, returns valid and invalid points alike.
     */
    public static ArrayList<TrackBean> queryActivityPaths(String activities_id, String ifUpload, String ifValid) {
        DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        ArrayList<TrackBean> pathList = new ArrayList<TrackBean>();
        Cursor c = null;
        // The same column list serves all four queries, and the row loop reads these names back
        // through getColumnIndex.
        String[] projection = {"id", "activity_id", "activity_state", "latitude", "longitude", "time", "consumetime", "mileage", "group_id", "is_upload", "is_valid"};
        if (!g.a(ifUpload))
        {
            if ("1".equals(ifValid)) {
                c = db.query(
                        "tb_user_activity_path", projection,
                        "activity_id =?  and is_upload =?  and is_valid =? ",
                        new String[]{activities_id, ifUpload, ifValid}, null, null, "id asc", null);
            } else {

                c = db.query(
                        "tb_user_activity_path", projection,
                        "activity_id =?  and is_upload =? ",
                        new String[]{activities_id, ifUpload}, null, null, "id asc", null);
            }

        } else {

            if ("1".equals(ifValid)) {
                c = db.query(
                        "tb_user_activity_path", projection,
                        "activity_id =?  and is_valid =? ",
                        new String[]{activities_id, ifValid},
                        null, null, "id asc", null);
            } else {
                c = db.query(
                        "tb_user_activity_path", projection,
                        "activity_id =? ",
                        new String[]{activities_id},
                        null, null, "id asc", null);
            }
        }
        // An empty result skips the loop and yields an empty list, never null.
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                TrackBean track = new TrackBean();
                track.setId(c.getInt(c.getColumnIndex("id")));
                track.setActivitiesId(c.getString(c.getColumnIndex("activity_id")));
                track.setState(c.getString(c.getColumnIndex("activity_state")));
                // Coordinates are stored as text and parsed back here. Double.valueOf throws
                // NumberFormatException on non-numeric text and NullPointerException when the
                // column is NULL.
                track.setLatitude(Double.valueOf(c.getString(c.getColumnIndex("latitude"))));
                track.setLongitude(Double.valueOf(c.getString(c.getColumnIndex("longitude"))));
                track.setTime(c.getString(c.getColumnIndex("time")));
                track.setConsumeTime(c.getString(c.getColumnIndex("consumetime")));
                track.setMileage(c.getString(c.getColumnIndex("mileage")));
                track.setGroupId(c.getString(c.getColumnIndex("group_id")));
                track.setUploaded(c.getString(c.getColumnIndex("is_upload")));
                track.setValid(c.getString(c.getColumnIndex("is_valid")));
                pathList.add(track);
            }
        }
        // The cursor is read to the end before it and the database are closed.
        c.close();
        db.close();
        return pathList;
    }

    /** 保存一个轨迹点：activity_id 取 point.getUserId()，is_valid 取移动标志，is_upload 取上传状态 */
    public static void insertActivityPath(TrackPointBean point) {
        DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // Values line up by position with the column array, and latitude and longitude are turned
        // into text with String.valueOf. group_id is not among the columns written.
        db.insertRow(true, "tb_user_activity_path",
                new String[]{"activity_id", "activity_state", "latitude", "longitude", "time", "consumetime", "mileage", "is_upload", "is_valid"},
                new String[]{point.getUserId(), point.getState(), String.valueOf(point.getLatitude()), String.valueOf(point.getLongitude()),
                        point.getTime(), point.getElapsedTime(), point.getDistance(), point.getUploadState(), point.getMoveFlag()});
    }

    /** 把活动中 id 不大于 maxId 的轨迹点的某个状态列（is_upload / is_valid）改为 value */
    public static void updateActivityPaths(String activities_id, String column, String value, String maxId) {
        DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // maxId is bound as a string, but SQLite applies id's integer affinity to it, so the
        // comparison is numeric. For example, column is_upload, value "1" and maxId "42" update
        // that activity's rows with id 1 to 42, while id 100 is untouched even though it sorts
        // lower as text.
        db.updateRow(true, "tb_user_activity_path", new String[]{column}, new String[]{value},
                "activity_id =?  and id <= ? ", new String[]{activities_id, maxId});
    }

}
