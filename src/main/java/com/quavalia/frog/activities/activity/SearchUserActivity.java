/*
 * Searches users by keyword and shows them in a pull-to-refresh list through ApplicantListAdapter.
 * Nothing loads on open, because loadData is empty. Searches start from
 * SearchUserEditorActionListener on the keyword box or from pulls, and each one creates a
 * SearchUserLoadTask. The intent supplies the user type, the activity id and the list title.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ApplicantListAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity implements OnClickListener, OnPullRefreshListener {
    private TitleView titleView;

    PullToRefreshListView listView;

    EditText keywordEdit;

    private ImageView clearButton;

    ArrayList<UserBean> users = new ArrayList<UserBean>();

    ApplicantListAdapter adapter;

    String userType;

    String activitiesId;

    private String listTitle;

    /**
     * Keyword used by pull refreshes, which pass this field to search. It is null until something
     * assigns it.
     */
    String keyword;

    /**
     * Page counter: onPullDown resets it to 1 and onPullUp leaves it unchanged.
     */
    int page;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_search_user_user;
    }

    @Override
    protected final void initViews() {
        userType = getIntent().getStringExtra("usertype");
        activitiesId = getIntent().getStringExtra("activitiesID");
        listTitle = getIntent().getStringExtra("userlisttitle");
    }

    @Override
    protected final void initListeners() {
        page = 1;
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (PullToRefreshListView) findViewById(R.id.search_list_view);
        keywordEdit = (EditText) findViewById(R.id.pull_search_edit);
        clearButton = (ImageView) findViewById(R.id.pull_search_clear);
        titleView.setTitle(listTitle);
        listView.setRefreshListener(this);
        adapter = new ApplicantListAdapter(this, users);
        ((ListView) listView.getContentView()).setAdapter(adapter);

    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        keywordEdit.setOnEditorActionListener(new SearchUserEditorActionListener(this));
        ((ListView) listView.getContentView())
                .setOnItemClickListener(new SearchUserItemClickListener(this));
        clearButton.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    public final void onPullDown() {
        page = 1;
        search(keyword);
    }

    @Override
    public final void onPullUp() {
        search(keyword);
    }

    final void search(String keyword) {
        // Each call builds a new task with the given keyword.
        new SearchUserLoadTask(this, keyword);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pull_search_clear:
                // Only empties the box; the list keeps its current results.
                keywordEdit.setText("");
                break;
        }
    }

}
