/*
 * Opens the image browser's bottom menu when its more button is tapped. The menu strings depend on
 * the activity's allowSave flag, and the listener passes itself to an ImageBrowseMenuCallback,
 * which reaches the activity through it.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import android.view.Gravity;
import android.view.View;

import com.base.app.util.AppUtils;

final class ImageBrowseMoreClickListener implements View.OnClickListener {

    /**
     * Package-private so that ImageBrowseMenuCallback can read the activity's pager and url list
     * through this listener.
     */
    ImageBrowseActivity activity;

    ImageBrowseMoreClickListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] list;

        if (activity.allowSave) {
            list = activity.getResources().getStringArray(R.array.image_browse_menu_allow_save);
        }
        else {
            list = activity.getResources().getStringArray(R.array.image_browse_menu);
        }

        // An empty string array shows no dialog at all.
        if (list.length > 0) {
            AppUtils.showMenuDialog(activity, list, Gravity.BOTTOM, new ImageBrowseMenuCallback(this));
        }
    }

}
