package com.quavalia.frog.pay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.IconMenuAdapter;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.adapter.PayItemAdapter;
import com.quavalia.frog.pay.model.FrogCoinConfig;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 青蛙币充值。
 * <p>
 * Lists the top-up amounts (FrogCoinPayService.getFrogCoinList); the user picks one and pays with
 * Alipay or WeChat. The top-up order is created by topUpFrogCoin, then paid; an order paid with
 * Alipay is reported with updatePayInfo, which returns the new coin balance, and the screen closes
 * with RESULT_OK. WeChat hands its result to wxapi.WXPayEntryActivity.
 * <p>
 * Started from the mine page (R.string.flag_recharge), from a store purchase (for result), or
 * with an unpaid top-up order under "orderbean"; such an order is paid again under its own pay id,
 * config and recharge target.
 */
public class RechargeActivity extends BaseActivity {

	/** 支付方式图标：支付宝、微信 */
	private static final int[] PAY_ICONS = { R.drawable.pay_icon_alipay, R.drawable.pay_icon_wechat };
	private static final int[] PAY_LABELS = { R.string.pay_alipay, R.string.pay_wechat };

	FrogCoinPayService payService;
	ArrayList<FrogCoinConfig> configs = new ArrayList<FrogCoinConfig>();
	PayItemAdapter configAdapter;
	int selectedPosition = 0;

	/** 待继续支付的订单，可为空 */
	OrderBean pendingOrder;
	/** 当前正在支付的充值订单 */
	OrderBean order;
	/** 支付方式："0" 支付宝，"1" 微信 */
	String payType;
	boolean paying = false;

	Handler handler;
	IWXAPI wxApi;

	private TitleView titleView;
	private ListView configList;
	private GridView payGrid;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_recharge;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pendingOrder = (OrderBean) extras.getSerializable("orderbean");
		}
	}

	@Override
	protected final void initListeners() {
		payService = new FrogCoinPayService();
		handler = new RechargeResultHandler(this);
		wxApi = WXAPIFactory.createWXAPI(this, TApplication.wxAppId);
		wxApi.registerApp(TApplication.wxAppId);

		titleView = (TitleView) findViewById(R.id.title_view);
		configList = (ListView) findViewById(R.id.list_recharge);
		payGrid = (GridView) findViewById(R.id.gridview_pay);

		configAdapter = new PayItemAdapter(this, configs);
		configList.setAdapter(configAdapter);
		configList.setOnItemClickListener(new RechargeItemClickListener(this));

		IconMenuAdapter payAdapter = new IconMenuAdapter(this, PAY_ICONS, PAY_LABELS);
		payAdapter.setListener(new RechargeMethodListener(this));
		payGrid.setAdapter(payAdapter);
	}

	@Override
	protected final void initData() {
		titleView.setTitleText(R.string.mine_recharge);
		titleView.showBackButton();
		// No loading view here to start the load (BaseActivity.createLoadingView does that).
		loadData();
	}

	@Override
	protected final void loadData() {
		new RechargeListTask(this);
	}

	/** 选中一个充值金额 */
	final void selectConfig(int position) {
		selectedPosition = position;
		configAdapter.setSelectedPosition(position);
		configAdapter.notifyDataSetChanged();
	}

	/**
	 * 以选中的金额创建(或继续)充值订单，并用指定方式支付。
	 */
	final void pay(String type) {
		if (paying || configs.isEmpty()) {
			return;
		}
		paying = true;
		payType = type;
		new RechargeOrderTask(this, configs.get(selectedPosition));
	}

	/** 支付完成：以 RESULT_OK 关闭本页 */
	final void finishRecharge() {
		setResult(Activity.RESULT_OK);
		finish();
	}
}
