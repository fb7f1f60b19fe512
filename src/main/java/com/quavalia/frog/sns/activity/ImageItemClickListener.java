/*
 * Opens the image browser at the tapped thumbnail. It splits the post's comma-separated images,
 * puts TApplication.fileUrl in front of each one, and writes the list and the position into static
 * TApplication fields before starting ImageBrowseActivity.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private PostsDetailsActivity activity;

    ImageItemClickListener(final PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, View v, int position, long id) {
        ArrayList<String> photos = new ArrayList<String>();
        String[] photoArray = activity.post.getImages().split(",");
        for (int i = 0; i < photoArray.length; i++) {
            photos.add(TApplication.fileUrl + photoArray[i]);
        }
        // Clearing first means the new list replaces any entries left from an earlier browse
        // instead of adding to them.
        TApplication.recentIds.clear();
        TApplication.recentIds.addAll(photos);
        TApplication.unreadCount= position;
        AppUtils.startActivity(activity,ImageBrowseActivity.class);
    }
}
