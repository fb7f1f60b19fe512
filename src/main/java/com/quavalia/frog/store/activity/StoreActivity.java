/*
 * Shows the store's goods in a pull-to-refresh grid with an advertisement header, loading pages
 * through StoreGoodsLoadTask. Setup puts a loading view under the title bar and wires the grid's
 * pull and item-click listeners. Each load task later reads pageIndex, dataSource and the lists
 * held here, and updates these views. Pulling down resets pageIndex to 1 so the first page
 * replaces the list, while pulling up keeps it so the following page is appended.
 */
package com.quavalia.frog.store.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.adapter.GoodsAdapter;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.AdapterGridView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.AdvertisementView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * @描述 商城界面
 * 
 */
public class StoreActivity extends BaseActivity implements OnPullRefreshListener {

	StoreService dataSource;

	PullToRefreshGridView goodsGrid;
	RelativeLayout emptyLayout;
	TitleView titleView;
	ArrayList<GoodsBean> goodsList;
	AdvertisementView advertisement;
	View statusView;
	ArrayList<AdvertiseBean> adList;

	GoodsAdapter goodsAdapter;

	/**
	 * The next page number to fetch, starting at 1; the load task raises it only after a
	 * successful load.
	 */
	int pageIndex;

	@Override
	protected final int getLayoutId() {
		return R.layout.store_activity;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {
		AppUtils.addActivity(this);
		pageIndex = 1;
		dataSource = new StoreService();
		goodsList = new ArrayList<GoodsBean>();
		adList = new ArrayList<AdvertiseBean>();

		titleView = (TitleView) findViewById(R.id.title_bar);
		titleView.setTitleText(R.string.store_activity_title);

		goodsGrid = (PullToRefreshGridView) findViewById(R.id.goodsGrid);

		// contentLayout doubles as the status container: loading and error views are added to it,
		// and its visibility tracks an empty goods list.
		emptyLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		statusView = createLoadingView();// 显示加载动画
		addStatusView(statusView);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		// 刷新接口绑定
		goodsGrid.setRefreshListener(this);
		((AdapterGridView) goodsGrid.getContentView()).setOnItemClickListener(new StoreItemClickListener(this));
	}

	@Override
	protected final void loadData() {
		new StoreGoodsLoadTask(this);
	}

	@Override
	public final void onPullDown() {
		pageIndex = 1;
		new StoreGoodsLoadTask(this);
	}

	@Override
	public final void onPullUp() {
		new StoreGoodsLoadTask(this);
	}

	final void addStatusView(View view) {
		// Status views fill the layout below the title bar, so the title stays visible.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.title_bar);
		emptyLayout.addView(view, params);
	}

	static void onGoodsCountChanged(StoreActivity activity, int count) {
	}

	static void removeStatusView(StoreActivity activity, View view) {
		activity.emptyLayout.removeView(view);
	}

	// 创建广告视图并作为头部加到商品网格中
	static void showAdvertisement(StoreActivity activity, ArrayList<AdvertiseBean> ads) {
		activity.advertisement = new AdvertisementView(activity);
		// The header is 130 dp high, converted to pixels for this display.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(activity, 130.0F));
		activity.advertisement.setLayoutParams(params);
		activity.advertisement.setData(ads);
		int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.goods_grid_spacing);
		PullToRefreshGridView grid = activity.goodsGrid;
		// Only the last of the four padding entries is set, to the grid spacing; the other three
		// stay 0.
		int[] padding = new int[4];
		padding[3] = spacing;
		grid.setTwoColumns(2, -spacing, spacing, padding);
		((AdapterGridView) activity.goodsGrid.getContentView()).addHeaderView(activity.advertisement);
	}

}
