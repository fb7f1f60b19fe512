/*
 * Maps a click on the album list to a post and passes the post's id and the raw list position to
 * the activity's deletePost.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.sns.bean.CircleBean;

final class PersonalAlbumItemClickListener implements AdapterView.OnItemClickListener {

    private PersonalAlbumActivity activity;

    PersonalAlbumItemClickListener(PersonalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        // Row 0 is skipped and other rows are shifted down by one into posts. For example,
        // position 3 selects posts[2], and a position past the end of posts does nothing.
        if (position != 0) {
            if (activity.posts.size() > 0) {
                if (position - 1 < activity.posts.size()) {
                    CircleBean bean = activity.posts.get(position - 1);
                    activity.deletePost(bean.getPostsId(), position);
                }
            }
        }
    }

}
