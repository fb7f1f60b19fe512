/*
 * Shows group album comments in a pull-to-refresh list backed by the local database, loading them
 * one page at a time. pageNo is the shared cursor: a pull-down resets it to 0 and a pull-up
 * advances it before each CommentLoader starts. The loader reads it both for the query offset and
 * to decide whether to clear comments. addComment puts a comment at the top without a reload.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.im.adapter.GroupCommentAdapter;
import com.quavalia.frog.im.bean.GroupCommentBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public final class GroupCommentView extends ActivitiesBaseView implements
        OnPullRefreshListener {
    private Context context;
    PullToRefreshListView listView;
    GroupCommentAdapter adapter;
    ArrayList<GroupCommentBean> comments;
    RelativeLayout contentLayout;
    ChatDao chatDao = new ChatDao();
    int pageNo = 0;

    View loadingView;
    View emptyView;

    public GroupCommentView(Context context) {
        super(context);
        this.context = context;
        ListItemViewFactory f = new ListItemViewFactory();
        // emptyView is built up front, but CommentLoader adds it to contentLayout only when no
        // comments exist.
        emptyView = f.createItemView(this.context,
                R.drawable.group_comment_group, this.context.getString(R.string.comment_error),
                "", 0, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.group_comment_list, null);
        addView(view, layoutParams);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        this.comments = new ArrayList<GroupCommentBean>();
        this.adapter = new GroupCommentAdapter(this.context,
                this.comments);
        // The adapter is set on the ListView inside the pull view, over the comments list that the
        // loader fills in place.
        this.listView = (PullToRefreshListView) findViewById(R.id.bbs_list);
        ((ListView) this.listView.getContentView()).setAdapter(this.adapter);

        loadingView = createLoadingView();
        // The loading view covers contentLayout until the first CommentLoader result removes it.
        addFullView(contentLayout, loadingView);
    }

    @Override
    public void loadData() {
        new CommentLoader(this);
    }

    public void addComment(GroupCommentBean comment) {
        // Inserted at index 0 to match the newest-first order the loader queries.
        comments.add(0, comment);
        adapter.notifyDataSetChanged();
    }

    /**
     * 顶部下拉刷新
     */
    @Override
    public void onPullDown() {
        pageNo = 0;
        new CommentLoader(this);
    }

    /**
     * 底部上拉加载更多
     */
    @Override
    public void onPullUp() {
        // pageNo is incremented before loading: after the first page (pageNo 0), the next pull-up
        // loads pageNo 1, which is rows 11 to 20.
        pageNo++;
        new CommentLoader(this);
    }
}
