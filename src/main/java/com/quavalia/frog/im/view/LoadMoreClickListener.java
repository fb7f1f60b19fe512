/*
 * Click handler for the empty view shown after a failed first page; it removes that view and puts
 * a fresh loading view over the list.
 */
package com.quavalia.frog.im.view;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    private GroupInfoLoadTask loader;

    LoadMoreClickListener(GroupInfoLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View paramView) {
        CircleCommentView
                .removeFromLayout(loader.chatView.listContainer,
                        loader.chatView.contentView);
        // Stored as headerView so that the next GroupInfoLoadTask result, which removes
        // headerView, also clears this loading view.
        loader.chatView.headerView = loader.chatView
                .createLoadingView();
        CircleCommentView.addFullView(
                loader.chatView.listContainer, loader.chatView.headerView);
    }

}
