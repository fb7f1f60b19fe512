/*
 * Loads a group's photo albums through GroupApi for GroupAlbumPickerView. On a successful
 * ResponseBean it refills the picker's albums list and installs a fresh PhotoAlbumAdapter on the
 * grid; on failure it shows the response as a toast. The loading view is removed in both cases.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.im.activity.GroupPhotoActivity;
import com.quavalia.frog.im.adapter.PhotoAlbumAdapter;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class AlbumLoader extends BackgroundWorker {
    private GroupAlbumPickerView picker;

    AlbumLoader(GroupAlbumPickerView picker) {
        this.picker = picker;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
        return this.picker.groupApi.getPhotoAlbumList(this.picker.groupId);
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        picker.removeFromLayout(picker.contentLayout, picker.loadingView);
        if (response.isSuccess()) {
            // The info string goes into the static GroupPhotoActivity.currentSort only when this
            // check returns false; otherwise the previous value stays.
            if (!com.github.mikephil.charting.charts.g.a(response.getInfo())) {
                GroupPhotoActivity.currentSort = response.getInfo();
            }
            // albums is cleared and refilled rather than replaced, so AlbumItemClickListener,
            // which looks entries up in picker.albums by position, sees the new data.
            picker.albums.clear();
            ArrayList<GroupAlbumBean> linkedList = (ArrayList<GroupAlbumBean>) response.getData();
            picker.albums.addAll(linkedList);
            picker.adapter = new PhotoAlbumAdapter(picker.context, picker.albums);
            picker.gridView.setAdapter(picker.adapter);
        } else {
            AppHelper.showToast(picker.context, response.toString());
        }
    }
}
