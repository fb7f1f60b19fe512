package com.quavalia.frog.sns.activity;

import android.view.Gravity;
import android.view.View;

import com.base.app.util.AppUtils;

/**
 * Opens the image menu. allowSave picks which string array is listed, and an empty array shows no
 * dialog.
 */
final class ImageBrowseMoreClickListener implements View.OnClickListener {

    ImageBrowseActivity activity;

    ImageBrowseMoreClickListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] list;

        if (activity.allowSave) {
            list = activity.getResources().getStringArray(2131296265);
        }
        else {
            list = activity.getResources().getStringArray(2131296264);
        }

        if (list.length > 0) {
            AppUtils.showMenuDialog(activity, list, Gravity.BOTTOM, new ImageBrowseMenuCallback(this));
        }
    }

}
