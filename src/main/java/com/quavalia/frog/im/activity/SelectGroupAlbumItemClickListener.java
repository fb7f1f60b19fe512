/*
 * Returns the tapped group album to the caller. The album at that position goes into an Intent
 * under the result string key, is set with RESULT_OK, and the screen finishes.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.R;

import java.io.Serializable;

final class SelectGroupAlbumItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 群相册
     */
    private SelectGroupAlbumActivity activity;

    SelectGroupAlbumItemClickListener(SelectGroupAlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Item点击事件
     *
     * @param parent 父View
     * @param view Item View
     * @param position 点击位置
     * @param id ItemID
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The cast requires the album objects to be Serializable; any other object throws
        // ClassCastException here.
        intent.putExtra(activity.getString(R.string.result), (Serializable) activity.albums.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
