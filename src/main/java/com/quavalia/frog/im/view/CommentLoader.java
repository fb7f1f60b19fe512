/*
 * Pages group album comments out of the logged-in user's local database for GroupCommentView and
 * merges each page into its comments list. doInBackground queries ten rows, newest id first, at an
 * offset of pageNo times ten, and maps each row to a GroupCommentBean. onResult appends the page,
 * first clearing the list when pageNo is 0, and chooses how the pull-to-refresh list finishes.
 */
package com.quavalia.frog.im.view;

import android.database.Cursor;
import android.view.View;

import com.quavalia.frog.im.bean.GroupCommentBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class CommentLoader extends BackgroundWorker {
    private GroupCommentView view;

    CommentLoader(GroupCommentView view) {
        this.view = view;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
        ChatDao chatDao = this.view.chatDao;
        int pageNo = this.view.pageNo;
        // Opens the database named by the current user number; it is closed again after the cursor
        // and before returning.
        DatabaseHelper dbhelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());

        String[] projection = new String[]{"id", "portrait", "nickname",
                "user_id", "userNo", "time", "content", "coverPhoto", "postid"};

        ArrayList<GroupCommentBean> commentBeanList = new ArrayList<>();
        // The limit string is the offset followed by the count: pageNo 2 gives "20,10", which
        // selects rows 21 to 30 in descending id order.
        Cursor cursor = dbhelper.query("tb_groupalbum_comment", projection, null, null, null,
                null, "id desc ", new StringBuilder(String.valueOf(pageNo * 10)).append(",10")
                        .toString());
        while (cursor.moveToNext()) {
            GroupCommentBean commentBean = new GroupCommentBean();
            commentBean.setId(cursor.getString(cursor.getColumnIndex("id")));
            commentBean.setPortraitEncrypted(cursor.getString(cursor.getColumnIndex("portrait")));
            commentBean.setNameEncrypted(cursor.getString(cursor.getColumnIndex("nickname")));
            commentBean.setUserIdEncrypted(cursor.getString(cursor.getColumnIndex("user_id")));
            commentBean.setUserNoEncrypted(cursor.getString(cursor.getColumnIndex("userNo")));
            commentBean.setTimeEncrypted(cursor.getString(cursor.getColumnIndex("time")));
            commentBean.setContentEncrypted(cursor.getString(cursor.getColumnIndex("content")));
            commentBean.setCoverImagesEncrypted(cursor.getString(cursor.getColumnIndex("coverPhoto")));
            // The postid column is stored through setNickEncrypted.
            commentBean.setNickEncrypted(cursor.getString(cursor.getColumnIndex("postid")));
            commentBeanList.add(commentBean);
        }
        cursor.close();
        dbhelper.close();
        return commentBeanList;
    }

    @Override
    protected final void onResult(Object result) {
        view.removeFromLayout(view.contentLayout, view.loadingView);
        ArrayList<GroupCommentBean> commentList = (ArrayList<GroupCommentBean>) result;
        // Page 0 is a fresh load or a pull-down, so earlier comments are discarded rather than
        // duplicated.
        if (view.pageNo == 0) {
            view.comments.clear();
        }
        view.comments.addAll(commentList);
        // There are three outcomes. With some comments and a short page (fewer than 10, e.g. 4),
        // the refresh completes normally. With no comments at all, the list finishes, emptyView is
        // added and the list is hidden. Otherwise, after a full page of 10, the refresh is
        // cancelled.
        if (view.comments.size() > 0 && commentList.size() < 10) {
            view.listView.onRefreshComplete();
        } else if (view.comments.size() == 0) {
            view.listView.onRefreshCompleteAndFinish();
            view.contentLayout.addView(view.emptyView);
            view.listView.setVisibility(View.GONE);
        } else {
            view.listView.cancelRefresh();
        }
        view.adapter.notifyDataSetChanged();
    }
}
