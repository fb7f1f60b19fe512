package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.IconMenuAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.chatroom.ActivitiesInfoPanel;
import com.quavalia.frog.activities.chatroom.TwoButtonPanel;
import com.quavalia.frog.activities.util.SignUtils;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

/**
 * 订单详情与支付。
 * <p>
 * Started with the order under "orderbean". The user picks a payment channel in the grid; the channel is kept in the
 * order's userId ("0" Alipay, "1" WeChat, "3" frog coins):
 * <ul>
 * <li>Alipay and WeChat first load the merchant settings (OrderInfoLoadTask). Alipay then pays
 * through AlipayPayRunnable and PayResultHandler; WeChat asks the server to sign (PayRequestTask).</li>
 * <li>Frog coins report the payment straight away (OrderDetailTask with state "2").</li>
 * </ul>
 * A reported payment that succeeds shows the sign-up result; its button closes this screen with
 * RESULT_OK. A failed Alipay payment offers the pay-problem page or a recheck of the order.
 */
public class OrderInfoActivity extends BaseActivity {

	/** 微信接口，选择微信支付前检查是否安装 */
	static IWXAPI wxApi;

	/** 当前订单 */
	OrderBean order;

	/** 支付成功后服务器返回的活动信息 */
	ActivitiesBean activityBean;

	ActivityApi apiClient;

	/** 支付进行中，防止重复点击 */
	boolean paying = false;

	/** 接收支付宝支付结果(what 1) */
	Handler handler;

	/** 支付方式图标，顺序为支付宝、微信、蛙币 */
	int[] iconIds = { R.drawable.pay_icon_alipay, R.drawable.pay_icon_wechat, R.drawable.pay_icon_frog_coin };

	private int[] labelIds = { R.string.pay_alipay, R.string.pay_wechat, R.string.pay_frog_coin };

	private TitleView titleView;
	private TextView activityChargeText;
	private TextView insuranceChargeText;
	private TextView peopleTotalText;
	private TextView totalChargeText;
	private GridView payGrid;

	private final DecimalFormat priceFormat = new DecimalFormat("0.00");

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_order_info;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			order = (OrderBean) extras.getSerializable("orderbean");
		}
	}

	@Override
	protected final void initListeners() {
		apiClient = new ActivityApi();
		handler = new PayResultHandler(this);
		wxApi = WXAPIFactory.createWXAPI(this, TApplication.wxAppId);
		wxApi.registerApp(TApplication.wxAppId);

		titleView = (TitleView) findViewById(R.id.title_view);
		activityChargeText = (TextView) findViewById(R.id.txt_activity_charge);
		insuranceChargeText = (TextView) findViewById(R.id.txt_insurance_charge);
		peopleTotalText = (TextView) findViewById(R.id.txt_people_total);
		totalChargeText = (TextView) findViewById(R.id.txt_total_charge);
		payGrid = (GridView) findViewById(R.id.gridview_pay);
	}

	@Override
	protected final void initData() {
		titleView.setTitleText(R.string.title_order_info);
		titleView.showBackButton();

		activityChargeText.setText(priceFormat.format(order.getActivityCost()));
		insuranceChargeText.setText(priceFormat.format(order.getInsurance()));
		peopleTotalText.setText(String.valueOf(order.getSignUpNumber()));
		totalChargeText.setText(priceFormat.format(order.getTotalCost() * order.getDiscount()));

		IconMenuAdapter adapter = new IconMenuAdapter(this, iconIds, labelIds);
		adapter.setListener(new PayMethodSelectListener(this));
		payGrid.setAdapter(adapter);
	}

	@Override
	protected final void loadData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A WeChat payment answers through the intent this screen is resumed with.
		wxApi.handleIntent(getIntent(), new WxPayResponseHandler(this));
	}

	/**
	 * 加载商户信息后按渠道支付："0" 支付宝，"1" 微信。
	 */
	final void payByChannel(String payType) {
		new OrderInfoLoadTask(this, payType);
	}

	/**
	 * 微信支付：服务器生成签名后调起微信。
	 */
	final void requestPay(String itemName, String orderId, String totalFee, String tradeNo, String notifyUrl) {
		new PayRequestTask(this, itemName, orderId, totalFee, tradeNo, notifyUrl);
	}

	/**
	 * 向服务器报告支付状态："1" 已通过第三方支付，"2" 蛙币支付。
	 */
	final void sendOrderQuery(String state) {
		new OrderDetailTask(this, state);
	}

	/**
	 * 支付宝支付：拼接并签名订单信息后在后台调起支付宝，结果交给 handler。
	 */
	final void showPayDialog() {
		String totalFee = priceFormat.format(order.getTotalCost() * order.getDiscount());
		String body = g.b(order.getItemInfo()) ? order.getItemInfo() : order.getItemName();
		String orderInfo = SignUtils.buildOrderInfo(order.getPartnerId(), order.getSellerNo(), order.getOrderId(),
				order.getItemName(), body, totalFee, order.getNotifyUrl(), order.getPayTimeout());
		AppUtils.execute(new AlipayPayRunnable(this, SignUtils.buildPayInfo(orderInfo)));
	}

	/**
	 * 支付未确认成功时让用户选择：查看支付问题，或确认已支付后重新查询订单。
	 */
	final void showPayChoice() {
		paying = false;
		CustomDialog dialog = new CustomDialog(this);
		TwoButtonPanel panel = new TwoButtonPanel(this);
		panel.setTitle(getString(R.string.pay_choice_title));
		panel.setSubtitle(getString(R.string.pay_choice_message));
		panel.setLeftText(getString(R.string.pay_problem));
		panel.setRightText(getString(R.string.pay_finished));
		panel.setLeftClickListener(new PayProblemClickListener(this, dialog));
		panel.setRightClickListener(new PayDialogConfirmListener(this, dialog));
		dialog.setDialogContent(panel, false);
		dialog.show();
	}

	/**
	 * 支付成功后显示报名结果，确认后关闭本页并返回 RESULT_OK。订单报名多人时不显示报名编号。
	 */
	final void refreshOrderViews() {
		paying = false;
		String time = "";
		if (g.b(activityBean.getStartTime()) && Long.valueOf(activityBean.getStartTime()) > 0) {
			time = DateUtils.formatTime(Long.valueOf(activityBean.getStartTime()), "yyyy.MM.dd");
		}
		CustomDialog dialog = new CustomDialog(this);
		ActivitiesInfoPanel panel = new ActivitiesInfoPanel(this);
		if (order.getSignUpNumber() > 1) {
			panel.setDetails(time, activityBean.getName(), "");
		} else {
			panel.setDetails(time, activityBean.getName(), activityBean.getApplyCode());
		}
		panel.setButtonClickListener(new DialogDismissFinishListener(this, dialog));
		dialog.setDialogContent(panel, false);
		dialog.show();
	}
}
