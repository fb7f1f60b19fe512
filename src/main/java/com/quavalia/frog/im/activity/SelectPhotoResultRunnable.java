/*
 * Builds the photo selection result by joining the selected paths with commas into selectedText
 * and making a compressed form with ImageUtils.compressPaths. Both go into an Intent, which is
 * returned with RESULT_OK before the screen finishes.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.ImageUtils;

final class SelectPhotoResultRunnable implements Runnable {

    /**
     * 选择照片
     */
    private SelectPhotoActivity activity;

    SelectPhotoResultRunnable(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 提交选择
     */
    public final void run() {
        activity.selectedText = "";
        // Order follows the map's key iteration; for example, paths p1 and p2 give "p1,p2". With
        // no selection, selectedText stays empty.
        for (Integer integer : activity.selectedPaths.keySet()) {
            if (TextUtils.isEmpty(activity.selectedText)) {
                activity.selectedText += activity.selectedPaths.get(integer);
            } else {
                activity.selectedText += ("," + activity.selectedPaths.get(integer));
            }
        }

        Intent data = new Intent();
        String compressText = new ImageUtils().compressPaths(activity.selectedText);
        // Raw joined paths go under the scroll_end key, compressed paths under the image path key.
        data.putExtra(activity.getString(R.string.scroll_end), activity.selectedText);
        data.putExtra(activity.getString(R.string.intent_key_image_path), compressText);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
