/*
 * Reads and writes the chat messages of activities in the activitylivechat table of the current
 * user's local database, opened by user number on each call. queryMessages returns one page of an
 * activity's messages, ordered oldest to newest within the page, and saveMessage inserts one
 * message row.
 */
package com.quavalia.frog.activities.util;

import android.database.Cursor;

import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.Collections;

public final class ChatMessageDao {
    public static ArrayList<ActivityExtraBean> queryMessages(String activitiesId, int pageId, int pageSize) {
    	
        // An activity with no matching rows gives an empty list, not null.
        ArrayList<ActivityExtraBean> messageList = new ArrayList<ActivityExtraBean>();
        // Reads newest first, skips pageId * pageSize rows and returns at most pageSize. For example,
        // with pageSize 20, pageId 1 gives the 21st to 40th newest rows of this activity.
        Cursor cursor = AppHelper.openDatabase(TApplication.dataManager.getUserNo())
                .query("activitylivechat", new String[]{"id", "activitiesid", "nickname", "userNo", "message", "images", "message_type", "portrait", "send_time", "is_mine", "send_status"}, "activitiesid =? ", new String[]{activitiesId}, null, null, "id desc", (pageId * pageSize) + "," + pageSize);
        // Each row is copied column by column into a new bean; columns are looked up by name, so
        // the selection list and these names must match.
        while (cursor.moveToNext()) {

            ActivityExtraBean message = new ActivityExtraBean();

            message.setId(cursor.getString(cursor.getColumnIndex("id")));
            message.setActivitiesId(cursor.getString(cursor.getColumnIndex("activitiesid")));
            message.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            message.setUserNo(cursor.getString(cursor.getColumnIndex("userNo")));
            message.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            message.setImages(cursor.getString(cursor.getColumnIndex("images")));
            message.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
            message.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
            message.setSendTime(cursor.getString(cursor.getColumnIndex("send_time")));
            message.setMine(cursor.getString(cursor.getColumnIndex("is_mine")));
            message.setSendStatus(cursor.getString(cursor.getColumnIndex("send_status")));

            messageList.add(message);
        }
        cursor.close();

        // 反序
        Collections.reverse(messageList);
        return messageList;
    }

    /**
     * 保存消息到本地
     *
     * @param activityExtraBean
     */
    public static void saveMessage(ActivityExtraBean activityExtraBean) {
        // Values are matched to the column names by position, so both arrays must keep the same
        // order; id is not among them.
        boolean success = AppHelper.openDatabase(TApplication.dataManager.getUserNo())
                .insertRow(true, "activitylivechat", new String[]{"activitiesid", "nickname", "userNo", "message", "images", "message_type", "portrait", "send_time", "is_mine", "send_status"}, new String[]{activityExtraBean.getActivitiesId(),
        		activityExtraBean.getNickname(),
        		activityExtraBean.getUserNo(),
        		activityExtraBean.getMessage(),
        		activityExtraBean.getImages(),
        		activityExtraBean.getMessageType(),
        		activityExtraBean.getPortrait(),
        		activityExtraBean.getSendTime(),
        		activityExtraBean.isMine(),
        		activityExtraBean.getSendStatus()});
        // Only the outcome is logged; a failed insert is not reported to the caller.
        if (success) {
        	Logger.log("添加成功了。。。。。");
        } else {
        	Logger.log("添加失败了。。。");
        }
    }
}
