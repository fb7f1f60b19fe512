/*
 * Handles taps on the chat screen's attachment menu. It looks up the tapped position in the chat
 * activity's menuIconIds, then opens the camera, the photo album or the contact picker for a
 * result.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;

final class AttachmentMenuItemClickListener implements AdapterView.OnItemClickListener {
    private ChatActivity chatActivity;

    AttachmentMenuItemClickListener(ChatActivity baseActivity) {
        chatActivity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The switch keys on the icon id at that position, not on the position itself, so the
        // order of menuIconIds decides which action each item runs.
        switch (chatActivity.menuIconIds[position]) {
        case R.drawable.attachment_takephoto_button:
            // The camera writes its picture to the fixed temp path, and request code 11 sets this
            // result apart from the album's 10.
            Uri uri = Uri
                    .fromFile(new File(TApplication.tempCameraPath));
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            chatActivity.startActivityForResult(cameraIntent, 11);
            Logger.log("拍照文件路径==〉〉" + TApplication.tempCameraPath);
            break;
        case R.drawable.attachment_pickcamera_button:
            // The limit is a static field, so it is set before the album opens and applies to that
            // launch.
            SelectPhotoActivity.maxSelectCount = 9;
            AppUtils.startActivityForResult(chatActivity, PhotoAlbumActivity.class, 10);
            break;
        case R.drawable.attachment_sharecontact_button:
            // The picker gets type "1" and the current chat id as the group id, and replies under
            // ChatActivity.requestMembers.
            Bundle bundle = new Bundle();
            bundle.putString(
                    chatActivity.getString(R.string.extra_type),
                    "1");
            bundle.putString(chatActivity.getString(R.string.extra_group_id),
                    TApplication.imManager.getCurrentChatId());
            AppUtils.startActivityForResult(chatActivity,
                    SelectContactsActivity.class, bundle,
                    ChatActivity.requestMembers);
            break;
        default:
            break;
        }
    }
}
