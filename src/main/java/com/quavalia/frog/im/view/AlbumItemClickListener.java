/*
 * Handles a tap on a group album cell. It reads the album at the tapped position from the picker's
 * albums list and packs that album's fields, plus the picker's group id and admin flag, into a
 * Bundle. It then opens GroupAlbumPhotoListActivity for a result with request code 12.
 */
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
        // The position indexes picker.albums directly, so the grid's adapter must be built over
        // that same list, as AlbumLoader does.
        GroupAlbumBean album = picker.albums.get(position);

        Bundle bundle = new Bundle();
        // Keys are string resources, the same ones GroupAlbumPhotoListActivity reads the bundle with.
        bundle.putString(this.picker.context.getString(R.string.intent_key_group_album_id), album.getAlbumId());
        bundle.putString(this.picker.context.getString(R.string.intent_key_group_album_name), album.getName2());
        bundle.putString(this.picker.context.getString(R.string.group_album_coverphoto), album.getCoverPath());
        bundle.putString(this.picker.context.getString(R.string.intent_key_time), album.getCreateTime());
        bundle.putString(this.picker.context.getString(R.string.intent_key_group_number), this.picker.groupId);
        bundle.putString(this.picker.context.getString(R.string.intent_key_group_isowner), this.picker.adminFlag);
        bundle.putString(this.picker.context.getString(R.string.intent_key_id), album.getUserId());
        // The picker's context is cast to Activity before the result-returning activity is
        // started, so the picker must have been created with an Activity context.
        AppUtils.startActivityForResult((android.app.Activity) this.picker.context, GroupAlbumPhotoListActivity.class, bundle, 12);
    }
}
