/*
 * Background upload step for ChatActivity. It uploads one file, or a comma-separated list for type
 * 3, through ContactAction.uploadFile, then passes the resulting URL string to
 * sendMessageToService. A failed upload posts what 3 with the list position to the activity's
 * handler. Multi-file URLs build up in the activity's shared photoPath field, which is cleared
 * after a type-3 send or failure and after the last batch part is sent, so only one such build may
 * be in progress at a time.
 */
package com.quavalia.frog.im.activity;

import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.Logger;

/**
 * 文件发送后台线程。
 * 上传文件后发送消息。
 * 支持多文件批量上传（拼接文件地址字符串）。
 */
final class SendFileRunnable implements Runnable {
    private ChatActivity activity;

    /** 消息类型 */
    private final int messageType;
    /** 文件路径（类型为 3 时为逗号分隔的多个路径） */
    private final String filePath;
    /** 额外信息 */
    private final String extra;
    /** 消息列表位置 */
    private final int position;
    /** 是否是批量发送 */
    private final boolean batch;
    /** 批量发送时的文件标记（0=尚未到最后一个文件，非0=最后一个文件） */
    private final int partIndex;

    SendFileRunnable(ChatActivity activity, int messageType, String filePath, String extra, int position, boolean batch, int partIndex) {
        this.activity = activity;
        this.messageType = messageType;
        this.filePath = filePath;
        this.extra = extra;
        this.position = position;
        this.batch = batch;
        this.partIndex = partIndex;
    }

    @Override
    public final void run() {
        if (messageType == 3) {
            // With "a.jpg,b.jpg" and returned URLs u1 and u2, photoPath grows to "u1," then
            // "u1,u2"; a comma follows every URL but the last.
            String[] filePaths = filePath.split(",");
            for (int i = 0; i < filePaths.length; ++i) {
                ContactAction action = new ContactAction();
                ResponseBean responseBean = action.uploadFile(filePaths[i]);
                if (responseBean.isSuccess()) {
                    if (i == filePaths.length - 1) {
                        // photoPath is appended to rather than assigned, so it must be empty
                        // before the first file or earlier URLs carry over.
                        activity.photoPath = activity.photoPath + responseBean.getData().toString();
                        continue;
                    }
                    ChatActivity chatActivity = activity;
                    chatActivity.photoPath = chatActivity.photoPath + responseBean.getData().toString() + ",";
                    continue;
                }
                // A photo that fails to upload fails the whole message, as a single file does.
                AppUtils.sendMessage(activity.handler, 3, Integer.valueOf(position));
                activity.photoPath = "";
                activity.imagePath = "";
                return;
            }
            // A non-empty extra is sent as the third value; otherwise the activity's imagePath is
            // used.
            if (!TextUtils.isEmpty(extra)) {
                activity.sendMessageToService(activity.photoPath, messageType + "", extra, position);
            } else {
                activity.sendMessageToService(activity.photoPath, messageType + "", activity.imagePath, position);
            }
            activity.photoPath = "";
            activity.imagePath = "";
        } else {
            ContactAction action = new ContactAction();
            ResponseBean responseBean = action.uploadFile(filePath);
            Logger.log("path==>" + filePath);
            if (responseBean.isSuccess()) {
                String fileUrl = (String)responseBean.getData();
                // Single uploads send at once. Type 2 adds the recorder's duration as the third
                // value, so 7 becomes "7".
                if (!batch) {
                    if (messageType == 2) {
                        activity.sendMessageToService(fileUrl, messageType + "", activity.voiceRecorder.getDuration() + "", position);
                    } else {
                        activity.sendMessageToService(fileUrl, messageType + "", "", position);
                    }
                } else {
                    // In batch mode each part is its own runnable. Parts with partIndex 0 only
                    // append their URL and a comma; the part with a non-zero partIndex appends the
                    // last URL, sends the joined string and clears photoPath, so it must finish
                    // last.
                    if (partIndex == 0) {
                        ChatActivity chatActivity = activity;
                        chatActivity.photoPath = chatActivity.photoPath + fileUrl + ",";
                    } else {
                        ChatActivity chatActivity = activity;
                        chatActivity.photoPath = chatActivity.photoPath + fileUrl;
                        activity.sendMessageToService(activity.photoPath, messageType + "", extra, position);
                        activity.photoPath = "";
                    }
                }
            } else {
                // A failed single or batch upload only posts what 3 with the position.
                AppUtils.sendMessage(activity.handler, 3, Integer.valueOf(position));
            }
        }
    }
}
