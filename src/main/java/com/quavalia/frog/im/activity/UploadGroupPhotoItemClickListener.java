/*
 * Reacts to taps on the upload grid. Only the item whose image path is "add" does anything,
 * opening PhotoAlbumActivity; taps on other items are ignored.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.UploadImageBean;

final class UploadGroupPhotoItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 群相册上传
     */
    private UploadGroupPhotoActivity activity;

    UploadGroupPhotoItemClickListener(UploadGroupPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Item点击事件
     *
     * @param parent 父View
     * @param view Item View
     * @param position Item 位置
     * @param id Item ID
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((UploadImageBean) activity.photos.get(position)).getImagePath().equals("add")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(activity.getString(R.string.single_select), true);
            // Request code 2 tags the album pick so the returned result can be matched to this
            // launch.
            AppUtils.startActivityForResult(activity, PhotoAlbumActivity.class, 2);
        }
    }
}
