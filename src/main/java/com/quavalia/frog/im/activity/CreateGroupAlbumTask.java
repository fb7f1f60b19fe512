/*
 * Creates a group album on the server and hands the new album back to the screen that opened the
 * activity. doInBackground builds a roomAction.addGroupAlbum request from the activity's groupId,
 * the current user id, and the name and description given to the constructor. onResult parses the
 * returned data as JSON. On success it puts the album id, creation time and name into the result
 * intent, shows a toast and finishes the activity.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.json.JSONException;

final class CreateGroupAlbumTask extends BackgroundWorker {
    private CreateGroupAlbumActivity activity;
    private final String albumDescribe;
    private final String albumName;

    CreateGroupAlbumTask(CreateGroupAlbumActivity activity, String albumName, String albumDescribe) {
        this.activity = activity;
        this.albumName = albumName;
        this.albumDescribe = albumDescribe;
    }

    /**
     * No loading indicator is shown before the request starts.
     */
    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            try {
                // The response data is converted with String.valueOf and then parsed into a map.
                // If parsing throws, the exception is only printed, no result is set and the
                // activity stays open.
                HashMap<String, String> albumData = JsonUtils.toMap(String.valueOf(responseBean.getData()));
                String albumId = albumData.get("n_photo_album_id");
                String createTime = albumData.get("c_create_time");
                Intent i = new Intent();
                // All three extra keys come from string resources, so the receiving screen must
                // read them with the same resource strings.
                i.putExtra(this.activity.getString(R.string.intent_key_group_album_id), albumId);
                i.putExtra(this.activity.getString(R.string.intent_key_time), createTime);
                i.putExtra(this.activity.getString(R.string.intent_key_group_album_name), this.albumName);
                // -1 is Activity.RESULT_OK, so the caller receives success together with the three
                // extras.
                this.activity.setResult(-1, i);
                AppHelper.showToast(this.activity, this.activity.getString(R.string.group_album_create_album_success));
                this.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        String groupId = this.activity.groupId;
        // createParams is given the action name, and the four fields added below carry the
        // request's data.
        HashMap<String, String> params = AppUtils.createParams("roomAction.addGroupAlbum");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("n_group_id", groupId);
        params.put("c_photo_album_name", this.albumName);
        params.put("c_photo_album_describe", this.albumDescribe);
        ResponseBean responseBean = AppUtils.request(params);
        Logger.log("=====>requestCreateGroupAlbum" + responseBean.toString());
        return responseBean;
    }
}
