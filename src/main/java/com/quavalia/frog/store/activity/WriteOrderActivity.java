/*
 * Shows the order form for a chosen goods item: its picture, title, unit price, quantity and
 * total, plus a delivery address block. The goods and quantity arrive in the launching intent's
 * extras. initViews reads them before initListeners fills the views. refreshAddressView draws the
 * address block from the address field, and a DefaultAddressCallback is created on each resume.
 */
package com.quavalia.frog.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.view.TitleView;

import java.text.DecimalFormat;

/**
 * @描述 填写订单界面
 * 
 */
public class WriteOrderActivity extends BaseActivity {

	private TitleView titleView;

	private RelativeLayout addressLayout, emptyAddressLayout;
	private TextView nameText, phoneText, addressText;
	private ImageView goodsImage;
	private TextView goodsNameText, priceText, countText, totalText;
	private Button payButton;
	
	/**
	 * Set from the goods_info extra; initListeners dereferences it, so the launching intent must
	 * carry it.
	 */
	GoodsBean goods;
	
	StoreService dataSource;
	
	/**
	 * The quantity from the goods_count extra; it stays 0 when the intent has no extras.
	 */
	int count = 0;

	/**
	 * Allows up to two decimals and drops trailing zeros, so 28.50 prints as "28.5" and 10.00 as
	 * "10".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.##");
	private DecimalFormat countFormat = new DecimalFormat("######0");
	
	String totalPrice = "";

	/**
	 * Starts null; refreshAddressView treats null like an address with an empty id and shows the
	 * empty-address block.
	 */
	AddressBean address = null;

	@Override
	protected final int getLayoutId() {
		return R.layout.write_order_activity;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			goods = (GoodsBean) bundle.getSerializable(getString(R.string.goods_info));
			count = bundle.getInt(getString(R.string.goods_count));
		}
	}

	@Override
	protected final void initListeners() {
		dataSource = new StoreService();

		titleView = (TitleView) findViewById(R.id.title_bar);
		titleView.setTitleText(R.string.write_order_activity_title);

		emptyAddressLayout = (RelativeLayout) findViewById(R.id.emptyAddressLayout);
		findViewById(R.id.linear_address_message);
		findViewById(R.id.write_order_txt_add_res);

		goodsImage = (ImageView) findViewById(R.id.goodsImage);
		goodsNameText = (TextView) findViewById(R.id.goodsNameText);
		priceText = (TextView) findViewById(R.id.priceText);
		countText = (TextView) findViewById(R.id.countText);
		totalText = (TextView) findViewById(R.id.totalText);

		nameText = (TextView) findViewById(R.id.nameText);
		phoneText = (TextView) findViewById(R.id.phoneText);
		addressText = (TextView) findViewById(R.id.addressText);
		addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);

		payButton = (Button) findViewById(R.id.confirmButton);

		ImageDisplay.display(goodsImage, 0, goods.getGoodsMainImg(), ImageView.ScaleType.FIT_XY, false);
		goodsNameText.setText(goods.getGoodsTitle());
		priceText.setText(goods.getFrogPrice());
		countText.setText(String.format(getString(R.string.in_stock_count), String.valueOf(count)));
		// The price must parse as a float. The total is count times price, formatted with
		// priceFormat.
		totalPrice = priceFormat.format(count * Float.valueOf(goods.getFrogPrice()));
		// For example, a count of 3 at price "9.5" gives 28.5, shown as "28.5" through
		// string_append_unit.
		totalText.setText(String.format(getString(R.string.string_append_unit), totalPrice));
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		emptyAddressLayout.setOnClickListener(new AddressAdminClickListener(this));
		addressLayout.setOnClickListener(new AddressManageClickListener(this));
		payButton.setOnClickListener(new PaymentDialogClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first after creation, so a new
		// DefaultAddressCallback is built each time the screen returns to the front.
		new DefaultAddressCallback(this);
	}

	/**
	 * Shows the filled address block only for a non-null address with a non-empty id; in every
	 * other case the empty-address block is shown.
	 */
	public final void refreshAddressView() {
		if (address != null) {
			if (!TextUtils.isEmpty(address.getAddressId())) {
				emptyAddressLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.VISIBLE);
				nameText.setText(address.getConsignee());
				phoneText.setText(address.getPhone());
				// Spaces are removed from the area before matching. An area of "X Y Z" becomes
				// "XYZ", so a detail of "XYZ Road 1" is shown as is, while "Road 1" is shown as
				// "XYZRoad 1".
				String area = address.getArea().replaceAll(" ", "");
				if (address.getDetailedAddress().contains(area)) {
					addressText.setText(address.getDetailedAddress());
				} else {
					addressText.setText(area + address.getDetailedAddress());
				}
			} else {
				emptyAddressLayout.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
			}
		} else {
			emptyAddressLayout.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}
	}
	
	public final void loadAddress(){
		new SubmitOrderCallback(this);
	}

}
