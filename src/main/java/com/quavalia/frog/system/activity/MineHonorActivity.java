/*
 * Honor screen that shows experience, ranking, four stat values and a medal list, or an
 * empty-state view when the list is empty. initListeners binds the views, builds the empty-state
 * item and the list with its adapter, then starts MineHonorLoadTask with this activity.
 * showHonorInfo is the static entry that writes a RankingBean into those views. initData adds the
 * share button and the ranking link.
 */
package com.quavalia.frog.system.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.adapter.HonorAdapter;
import com.quavalia.frog.system.bean.MedalBean;
import com.quavalia.frog.system.bean.RankingBean;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class MineHonorActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	TextView honorCountView;
	TextView rankCountView;
	TextView statView1;
	TextView statView2;
	TextView statView3;
	TextView statView4;

	private LinearLayout rankingEntry;

	ArrayList<MedalBean> honorList;
	HonorAdapter honorAdapter;
	ListView honorListView;
	AccountApi requestHelper;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	private View shareView;

	/**
	 * 显示荣誉数据，没有勋章时显示空布局
	 */
	static void showHonorInfo(MineHonorActivity activity, RankingBean honor) {
		// honor.getDataList() must not be null, since its size is read below.
		activity.honorCountView.setText(String.format(activity.getResources().getString(R.string.mine_honor_count), honor.getExp()));
		activity.rankCountView.setText(String.format(activity.getResources().getString(R.string.mine_rank_count), honor.getRanking()));
		// Concatenating with "" makes each value a String, so setText never treats a number as a
		// resource id.
		activity.statView1.setText(honor.getKmValue() + "");
		activity.statView2.setText(honor.getCoValue() + "");
		activity.statView3.setText(honor.getFuliValue() + "");
		activity.statView4.setText(honor.getHotValue() + "");
		// A non-empty list swaps the empty view out, refills honorList in place, then re-sets and
		// notifies the adapter. An empty list shows emptyLayout and leaves the previous medals in
		// honorList.
		if (honor.getDataList().size() > 0) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.honorList.clear();
			activity.honorList.addAll(honor.getDataList());
			activity.honorListView.setAdapter(activity.honorAdapter);
			activity.honorAdapter.notifyDataSetChanged();
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_mine_honor;
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initListeners() {
		ListItemViewFactory sessionFactory = new ListItemViewFactory();
		// The share-style item is built once here and placed into emptyLayout, so it is what
		// appears when there are no medals.
		shareView = sessionFactory.createItemView(getApplicationContext(), R.drawable.tuge, getString(R.string.toast_29),
				getString(R.string.toast_30), 0, null);
		requestHelper = new AccountApi();
		titleView = (TitleView) findViewById(R.id.mine_head_title);
		findViewById(R.id.mine_share);
		honorCountView = (TextView) findViewById(R.id.mine_honour);
		honorListView = (ListView) findViewById(R.id.honour_list);
		rankCountView = (TextView) findViewById(R.id.mine_rank_one);
		statView1 = (TextView) findViewById(R.id.km_text);
		statView2 = (TextView) findViewById(R.id.co_text);
		statView3 = (TextView) findViewById(R.id.fuli_text);
		statView4 = (TextView) findViewById(R.id.hot_text);

		contentLayout = (LinearLayout) findViewById(R.id.mine_honor_layout);
		emptyLayout = (LinearLayout) findViewById(R.id.loading_anim);
		emptyLayout.addView(shareView);

		rankingEntry = (LinearLayout) findViewById(R.id.mine_ranking_layout);

		titleView.showBackButton();
		titleView.setTitle(getResources().getString(R.string.everyday_honor));

		// The list and adapter are created before the load task is started, so they exist when
		// showHonorInfo fills them.
		honorList = new ArrayList<MedalBean>();
		honorAdapter = new HonorAdapter(this, honorList);

		new MineHonorLoadTask(this);
	}

	@Override
	protected final void initData() {
		// The right title button uses MineHonorDeclaryClickListener; only the ranking row goes
		// through this class's onClick.
		titleView.setRightImageButton(R.drawable.share_report_img, new MineHonorDeclaryClickListener(this));
		rankingEntry.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_ranking_layout:
			AppUtils.startActivity(this, RankingActivity.class);
			break;

		default:
			break;
		}

	}

}
