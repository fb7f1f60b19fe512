/*
 * Opens PersonalAlbumActivity for the user behind one praise avatar, passing that user's id,
 * nickname and portrait in a Bundle.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.PraiseBean;

final class OpenAlbumClickListener implements View.OnClickListener {

    private ImageGridAdapter adapter;
    private final PraiseBean item;

    OpenAlbumClickListener(final ImageGridAdapter adapter, final PraiseBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        //进入个人相册
        Bundle bundle = new Bundle();
        // The keys are string resources, so the receiving screen has to read them with the same
        // resource ids. The context comes from the adapter that created this listener.
        bundle.putString(adapter.context.getString(R.string.post_attr_id), item.getUserId());
        bundle.putString(adapter.context.getString(R.string.personal_album), item.getNickName());
        bundle.putString(adapter.context.getString(R.string.album_cover), item.getPortrait());
        AppUtils.startActivity(adapter.context, PersonalAlbumActivity.class, bundle);
    }
}
