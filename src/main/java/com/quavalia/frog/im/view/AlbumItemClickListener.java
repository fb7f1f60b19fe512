package com.quavalia.frog.im.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.GroupAlbumPhotoListActivity;
import com.quavalia.frog.im.bean.GroupAlbumBean;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    private GroupAlbumPickerView picker;

    AlbumItemClickListener(GroupAlbumPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes straight from the grid, so it matches albums only while the adapter wraps
        // that list.
        GroupAlbumBean album = picker.albums.get(position);

        Bundle bundle = new Bundle();
        // Keys are string resources, so the receiving activity has to read the bundle with the
        // same resources.
        bundle.putString(this.picker.context.getString(R.string.group_album_id), album.getAlbumId());
        bundle.putString(this.picker.context.getString(R.string.group_album_title), album.getName2());
        bundle.putString(this.picker.context.getString(R.string.group_album_coverphoto), album.getCoverPath());
        bundle.putString(this.picker.context.getString(R.string.group_album_createtime), album.getCreateTime());
        bundle.putString(this.picker.context.getString(R.string.group_id), this.picker.groupId);
        bundle.putString(this.picker.context.getString(R.string.group_admin), this.picker.adminFlag);
        // The result comes back under request code 12 to the activity behind picker.context.
        AppUtils.startActivityForResult((android.app.Activity) this.picker.context, GroupAlbumPhotoListActivity.class, bundle, 12);
    }
}
