/*
 * Reads and writes the tb_association_notice table in the current user's database. Every call
 * opens the database afresh through AppHelper.openDatabase, keyed by the user number from
 * TApplication.dataManager, so no connection is shared between calls. countUnread counts the rows
 * whose is_read column is "0". deleteAll removes rows without any condition. insertNotice maps one
 * EncryptedPrefs bean onto eleven columns.
 */
package com.quavalia.frog.associtation.dao;

import android.database.Cursor;

import com.quavalia.frog.associtation.bean.EncryptedPrefs;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 社团通知的增删改查
 * 
 * 
 */
public final class AssociationNoticeDao {

    /** 表名 */
    private static final String TB_NAME = "tb_association_notice";

    /**
     * 统计未读条数
     * 
     * @return 未读条数
     */
    public static int countUnread() {
        DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // A count(1) aggregate without grouping yields a single row, so moveToFirst lands on it
        // and column 0 holds the number, which is 0 when no row is unread.
        Cursor c = db.query(TB_NAME, new String[] { "count(1)" }, "is_read =? ", new String[] { "0" }, null, null, null,
                null);
        c.moveToFirst();
        // The count is copied into a local before the cursor and database are closed, because
        // cursor values can't be read after close.
        int count = c.getInt(0);
        c.close();
        db.close();
        return count;
    }

    /**
     * 删除所有记录
     */
    public static void deleteAll() {
        DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // The where clause is empty and no arguments are passed, so no condition narrows which
        // rows are deleted.
        db.deleteRows(true, TB_NAME, "", null);
    }

    /**
     * 插入一条新的消息记录
     * 
     * @param encryptedPrefs 通知数据
     */
    public static void insertNotice(final EncryptedPrefs encryptedPrefs) {
        // Column names and values are paired by index, so both arrays must keep the same order and
        // length. Note the pairings getReason → content and getStatus → state.
        boolean result = AppHelper.openDatabase(TApplication.dataManager.getUserNo()).insertRow(true, TB_NAME,
                new String[] { "apply_for_id", "association_id",
                        "associtation_name", "friend_id",
                        "userNo", "friend_nick",
                        "friend_portrait", "type", "is_read",
                        "content", "state" },
                new String[] { encryptedPrefs.getApplyForId(), encryptedPrefs.getEncryptedAssociationId(),
                        encryptedPrefs.getEncryptedAssociationName(), encryptedPrefs.getEncryptedUserId(),
                        encryptedPrefs.getEncryptedUserNo(), encryptedPrefs.getEncryptedUserName(),
                        encryptedPrefs.getEncryptedUserPortrait(), encryptedPrefs.getType(), encryptedPrefs.getReadState(),
                        encryptedPrefs.getReason(), encryptedPrefs.getStatus() });

        // Only success is logged; when insertRow returns false nothing reaches the caller, since
        // the method returns void.
        if (result) {
            Logger.log("insertAssociationNotify  添加成功");
        }
    }

}
