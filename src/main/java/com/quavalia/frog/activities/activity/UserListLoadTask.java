/*
 * Loads one page of an activity's users for UserListActivity and rebuilds the list screen from the
 * response. The background step requests page pageIndex for activitiesId and userType. The result
 * step first removes the loading view, then takes one of three routes. Success appends the page.
 * Status 60039 shows an empty hint or completes the refresh. Any other failure shows an error view
 * on the first page, or a toast on later pages. Each hint or error view gets a retry listener that
 * holds this task so it can reach the activity.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class UserListLoadTask extends BackgroundWorker {

    /**
     * Package-visible so the retry listeners can reach the activity's views and loading methods.
     */
    final UserListActivity activity;

    UserListLoadTask(UserListActivity parent) {
        this.activity = parent;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = (ResponseBean) result;
        UserListActivity.removeViewSafely(activity.listContainer, activity.loadingView);
        if (bean.isSuccess()) {
            // Page 1 clears the list, so reloading from the first page replaces the old rows
            // instead of appending duplicates.
            if (1 == activity.pageIndex) {
                activity.users.clear();
            }
            // listState keeps the row count from before this page, so if listState equals the new
            // size, the page added nothing.
            activity.listState = activity.users.size();
            activity.users.addAll((ArrayList<UserBean>) bean.getData());

            if (activity.users.size() == 0) {
                activity.pullListView.setVisibility(View.GONE);

                activity.loadingView = new ListItemViewFactory().createItemView(
                        activity, R.drawable.list_hint_icon,
                        activity.getString(R.string.hint_empty_data), "",
                        0, null);

                activity.loadingView
                        .setOnClickListener(new UserListEmptyRetryListener(this));
                activity.addContainerView(activity.loadingView);
            } else {
                activity.pullListView.setVisibility(View.VISIBLE);
                // For example, 10 rows before and an empty page leave both counts at 10; a total
                // of 7 rows is below 10. Either case calls onRefreshComplete.
                if (activity.listState == activity.users.size()
                        || activity.users.size() < Integer.parseInt("10")) {
                    activity.pullListView.onRefreshComplete();
                }
            }
            activity.userAdapter.notifyDataSetChanged();
            // pageIndex advances only on a success that leaves rows listed, so a failed page or an
            // empty first page is requested again.
            if (activity.users.size() > 0) {
                activity.pageIndex++;
            }
            activity.pullListView.cancelRefresh();
        } else if (bean.isStatus60039()) {
            if (activity.users.size() == 0) {
                activity.pullListView.setVisibility(View.GONE);

                activity.loadingView = new ListItemViewFactory().createItemView(
                        activity, R.drawable.list_hint_icon,
                        activity.getString(R.string.hint_empty_data), "",
                        0, null);

                activity.loadingView
                        .setOnClickListener(new UserListNoMoreDataRetryListener(this));
                activity.addContainerView(activity.loadingView);
            } else {
                activity.pullListView.onRefreshComplete();
            }
        } else {
            activity.pullListView.cancelRefresh();
            // Only a failed first page replaces the screen with an error view; later pages keep
            // the rows already shown and report bean.getInfo() as a toast.
            if (1 == activity.pageIndex) {
                activity.emptyView = activity.createErrorView();

                activity.emptyView.setOnClickListener(new UserListErrorRetryListener(this));
                UserListActivity.addViewBelow(activity.listContainer, activity.emptyView, R.id.pb_hint);
            } else {
                AppHelper.showToast(activity, bean.getInfo());
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        ActivityApi manager = new ActivityApi();
        return manager.findUsers(activity.activitiesId, activity.userType,
                 String.valueOf(activity.pageIndex), "");
    }
}
