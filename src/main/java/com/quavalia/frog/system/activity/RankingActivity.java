/*
 * Ranking page: a pull-to-refresh list of ranked users with a header showing
 * TApplication.totalCount. Loading is delegated to RankingLoadTask, which receives the activity
 * and can reach its package-visible request, pageIndex, rankingList, adapter and listView fields.
 * No reference to a task is kept. Pulling down resets pageIndex to 1 before loading. Pulling up
 * loads with whatever pageIndex currently holds.
 */
package com.quavalia.frog.system.activity;

import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.RankingAdapter;
import com.quavalia.frog.system.bean.RankingUserBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 排行榜页面
 */
public class RankingActivity extends BaseActivity implements OnPullRefreshListener {

    private TitleView titleView;
    /**
     * 列表
     */
    PullToRefreshListView listView;
    /**
     * 当前页码
     */
    int pageIndex;
    /**
     * 当前用户排名列表
     */
    ArrayList<RankingUserBean> rankingList;
    /**
     * 请求数据
     */
    AccountApi request;
    /**
     * 适配器
     */
    RankingAdapter adapter;
    /**
     * 头部内容
     */
    private TextView headerText;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        request = new AccountApi();
        // Paging starts at 1, and the first load at the end of this method is created with that
        // value.
        pageIndex = 1;
        rankingList = new ArrayList<RankingUserBean>();
        titleView = (TitleView) findViewById(R.id.own_title);
        headerText = (TextView) findViewById(R.id.ranking_history);
        headerText.setText(getString(R.string.ranking_label));
        // The total count is turned into a string by concatenating it with an empty string, then
        // formatted into the ranking_number template.
        String label = String.format(getString(R.string.ranking_number), "" + TApplication.totalCount);
        // The formatted label goes through g.a together with a colour string, and the result is
        // parsed as HTML and appended after the plain label.
        headerText.append(Html.fromHtml(g.a("#2AAB2B", label, "")));
        listView = (PullToRefreshListView) findViewById(R.id.ranking_list);
        listView.setRefreshListener(this);
        titleView.setTitleText(R.string.ranking_title);
        titleView.showBackButton();
        // The adapter is built with the rankingList field's list, the same field the load task can
        // reach through the activity.
        adapter = new RankingAdapter(this, rankingList);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        // 加载数据
        new RankingLoadTask(this);
    }

    @Override
    protected final void initData() {
        titleView.setRightImageButton(R.drawable.title_share, new RankingShareListener(this));
        ((ListView) listView.getContentView()).setOnItemClickListener(new RankingItemClickListener(this));
    }

    @Override
    protected final void loadData() {
    }

    @Override
    public final void onPullDown() {
        pageIndex = 1;
        new RankingLoadTask(this);
    }

    @Override
    public final void onPullUp() {
        new RankingLoadTask(this);
    }

}
