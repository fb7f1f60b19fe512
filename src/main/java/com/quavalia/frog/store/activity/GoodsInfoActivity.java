/*
 * Shows one goods item: its images, title, struck-through original price, frog price text and an
 * HTML detail page, with a buy button and share actions. The goods id and title come from the
 * launching intent's extras, a loading view covers the content below the title bar, and loadData
 * starts GoodsInfoLoadTask. showGoodsInfo renders the screen from the goods and images fields, so
 * both must be filled before it is called.
 */
package com.quavalia.frog.store.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.AdvertisementView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodsInfoActivity extends BaseActivity {
	/**
	 * Its size decides in showGoodsInfo between a single plain image and the carousel.
	 */
	ArrayList<AdvertiseBean> images;
	DecimalFormat priceFormat;
	String goodsId;
	GoodsBean goods;
	/**
	 * Amount chosen in the purchase dialog, stored before the order or recharge screen opens.
	 */
	int buyCount;
	View contentView;
	RelativeLayout container;
	/**
	 * Read from the extras in initViews and put on the title bar in initListeners; it stays null
	 * when no extras were passed.
	 */
	private String title;
	private TitleView titleView;
	private AdvertisementView adView;
	private ImageView imageView;
	private TextView titleText;
	private TextView descriptionText;
	private TextView originalPriceText;
	private WebView detailWebView;
	private Button buyButton;

	public GoodsInfoActivity() {
		// Two fixed decimals, so 5 formats as "5.00".
		this.priceFormat = new DecimalFormat("0.00");
	}

	final void addContentView(View view) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.store_address_title);
		container.addView(view, params);
	}

	final void removeContentView(View view) {
		container.removeView(view);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_goods_info_layout;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		// Missing extras leave goodsId and title null instead of failing here.
		if (extras != null) {
			goodsId = extras.getString(getString(R.string.bundle_key_goods_id));
			title = extras.getString(getString(R.string.bundle_key_title));
		}
	}

	@Override
	protected final void initListeners() {
		images = new ArrayList<AdvertiseBean>();
		titleView = (TitleView) findViewById(R.id.store_address_title);
		titleView.setTitle(title);
		container = (RelativeLayout) findViewById(R.id.store_address_container);
		descriptionText = (TextView) findViewById(R.id.store_goods_description);
		titleText = (TextView) findViewById(R.id.store_goods_info_title);
		originalPriceText = (TextView) findViewById(R.id.store_goods_info_original_price);
		detailWebView = (WebView) findViewById(R.id.store_goods_info_detail);
		buyButton = (Button) findViewById(R.id.store_buy_button);
		imageView = (ImageView) findViewById(R.id.store_goods_single_info_image);
		// JavaScript is enabled for the detail HTML, and TelLinkWebViewClient receives the page's
		// link loads.
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.getSettings().setDefaultTextEncodingName("utf-8");
		detailWebView.setWebViewClient(new TelLinkWebViewClient(this));
		// Kept in contentView so the same view can later be passed to removeContentView.
		contentView = createLoadingView();
		addContentView(contentView);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		imageView.setOnClickListener(new ShareClickListener(this));
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	@Override
	protected final void loadData() {
		new GoodsInfoLoadTask(this);
	}

	public final void showGoodsInfo() {
		ArrayList<AdvertiseBean> images = this.images;
		adView = (AdvertisementView) findViewById(R.id.store_goods_info_adview);
		// Exactly one image goes to the plain ImageView, whose clicks reach ShareClickListener;
		// zero or several images go to the carousel instead, with ShareSelectListener on its
		// items.
		if (images.size() == 1) {
			imageView.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			ImageDisplay.display(imageView, 0, images.get(0).getImgPath(), ImageView.ScaleType.FIT_XY, false);
		} else {
			imageView.setVisibility(View.GONE);
			adView.setVisibility(View.VISIBLE);
			adView.setData(images);
			adView.setListener(new ShareSelectListener(this));
		}
		// Empty or null details hide the web view; otherwise the HTML is loaded as UTF-8 text/html
		// with an empty base URL.
		if (TextUtils.isEmpty(goods.getGoodsDetails())) {
			detailWebView.setVisibility(View.GONE);
		} else {
			detailWebView.setVisibility(View.VISIBLE);
			this.detailWebView.loadDataWithBaseURL("", this.goods.getGoodsDetails(), "text/html", "utf-8", "");
		}
		// Status "0" restyles the button as sold out; a null status throws here.
		if (goods.getGoodsStatus().equals("0")) {
			buyButton.setBackgroundResource(R.drawable.sold_out_button);
			buyButton.setText(getString(R.string.goods_sold_out));
		}
		titleText.setText(goods.getGoodsTitle());
		// setFlags replaces the paint's flags with strike-through plus anti-aliasing, and the RMB
		// price string is inserted into the format as received.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		originalPriceText.setText(String.format(getString(R.string.store_goods_price), goods.getRmbPrice()));
		// The description view shows the frog price text.
		descriptionText.setText(goods.getFrogPrice());
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
	}
}
