/*
 * Loads one page of a user's album posts through FriendCircleApi and merges it into
 * PersonalAlbumActivity's shared list state: posts, total, pageIndex, offset and needRefresh. On
 * success the page is appended and the list is saved to MessageDao. On failure, cached posts are
 * read back through PersonalAlbumRefreshRunnable.
 */
package com.quavalia.frog.sns.activity;

import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class PersonalAlbumPageLoadTask extends BackgroundWorker {

    final PersonalAlbumActivity activity;

    private final String keyword;

    PersonalAlbumPageLoadTask(PersonalAlbumActivity pa, String keyword) {
        this.activity = pa;
        this.keyword = keyword;
    }

    @Override
    protected final void onPrepare() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = ((ResponseBean) result);
        activity.listView.onRefreshComplete();
        if (bean.isSuccess()) {
            // total holds the size from before the last merge, so pageIndex advances only when the
            // previous response added rows. For example, with total 0 and 20 posts held, pageIndex
            // goes up by one and total becomes 20. A later call with 20 and 20 leaves pageIndex
            // alone.
            if (activity.total != activity.posts.size()) {
                activity.adapter.pageIndex++;
            }

            activity.total = activity.posts.size();
            // Clearing comes after total is taken, so a refresh still records the size of the rows
            // it replaces.
            if (activity.needRefresh) {
                activity.posts.clear();
            }
            activity.needRefresh = false;
            activity.posts.addAll((ArrayList<CircleBean>) bean.getData());

            if (activity.posts.size() > 0) {
                MessageDao dao = new MessageDao();
                dao.saveMessages(activity.posts);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            // On failure the same size check drives offset instead of pageIndex, and the cached
            // rows at that offset come back through the handler as message 3.
            if (activity.total != activity.posts.size()) {
                activity.offset++;
            }

            activity.total = activity.posts.size();

            AppUtils.execute(new PersonalAlbumRefreshRunnable(this));
        }

        // The footer view is attached only while posts is empty and detached otherwise.
        if (activity.posts.size() > 0) {
            ((ListView) activity.listView.getContentView()).removeFooterView(activity.footerView);
        } else {
            ((ListView) activity.listView.getContentView()).addFooterView(activity.footerView);
        }
    }

    @Override
    protected final Object doInBackground() {
        // Both branches request the list for an id equal to activity.userId, passing pageIndex as
        // a string together with the keyword.
        if(TApplication.dataManager.getId().equals(activity.userId)) {
            FriendCircleApi api = new FriendCircleApi();
            return api.requestCircleList(TApplication.dataManager.getId(), activity.adapter.pageIndex + "", keyword);
        } else {
            FriendCircleApi api = new FriendCircleApi();
            return api.requestCircleList(activity.userId, activity.adapter.pageIndex + "", keyword);
        }
    }

}
