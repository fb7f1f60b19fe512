/*
 * Opens SelectPhotoActivity for the album tapped in the grid. The album's photo list and the
 * activity's singleSelect flag go into a Bundle, under keys taken from string resources.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.PhotoBean;

import java.util.ArrayList;

final class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 相册
     */
    private PhotoAlbumActivity activity;

    PhotoAlbumItemClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Item点击事件
     */
    @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ArrayList<PhotoBean> photoDatas = activity.photos.get(position).getBitList();

        Bundle bundle = new Bundle();
        bundle.putSerializable(activity.getString(R.string.photo_urls), photoDatas);
        bundle.putBoolean(activity.getString(R.string.single_select), activity.singleSelect);
        // Request code 1 lets the album activity match the result that comes back from this
        // launch.
        AppUtils.startActivityForResult(activity, SelectPhotoActivity.class, bundle, 1);
    }
}
