/*
 * Loads one page of a group's photo articles for a CircleCommentView and merges it into the list.
 * doInBackground requests the view's roomId and page from GroupApi. onResult first removes the
 * loading header. On success it stores the server info as GroupPhotoActivity.currentSort when g.a
 * returns false for it, replaces or extends items, and settles the pull list. On a 60039 status
 * the refresh is completed only when items already exist. On other failures, page 1 shows an empty
 * view whose click swaps in a loading view, and later pages show the server info in a toast.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.activity.GroupPhotoActivity;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class GroupInfoLoadTask extends BackgroundWorker {
    final CircleCommentView chatView;

    GroupInfoLoadTask(CircleCommentView chatView) {
        this.chatView = chatView;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object paramObject) {
        ResponseBean h1 = (ResponseBean) paramObject;
        // The header is removed on every outcome, so the loading view does not remain after a
        // response.
        CircleCommentView
                .removeFromLayout(this.chatView.listContainer, this.chatView.headerView);
        if (h1.isSuccess()) {
        	
        	if(!com.github.mikephil.charting.charts.g.a(h1.getInfo())){
            	GroupPhotoActivity.currentSort = h1.getInfo();
            }
            ArrayList<ArticleBean> beans = (ArrayList<ArticleBean>) h1.getData();
            // Page 1 drops the old items before adding; e.g. page 2 returning 5 articles appends
            // them after the existing ones.
            if (1 == this.chatView.page) {
                this.chatView.items.clear();
            }
            this.chatView.items.addAll(beans);
            this.chatView.adapter.notifyDataSetChanged();

            // If the page returned items, the refresh indicator is cancelled. If the result is empty, the
            // refresh is finished.
            if (beans.size() > 0) {
                this.chatView.pullListView.cancelRefresh();
            } else {
                this.chatView.pullListView.onRefreshCompleteAndFinish();
            }
        } else if (h1.isStatus60039()) {
            if (this.chatView.items.size() > 0) {
                this.chatView.pullListView.onRefreshComplete();
            }
        } else {
            this.chatView.pullListView.cancelRefresh();

            // The empty view replaces the list only on the first page; a failing later page keeps
            // the loaded items and just reports the error.
            if (1 == this.chatView.page) {
                this.chatView.contentView = this.chatView
                        .createEmptyView();
                this.chatView.contentView
                        .setOnClickListener(new LoadMoreClickListener(this));
                CircleCommentView.addFullView(
                        chatView.listContainer, chatView.contentView);
            } else {
                AppHelper.showToast(this.chatView.context3,
                        h1.getInfo());
            }

        }
    }

    @Override
    protected final Object doInBackground() {
        return new GroupApi().getGroupPhotoList(this.chatView.roomId, String.valueOf(this.chatView.page));
    }
}
