/*
 * Shows a purchase confirmation built entirely from intent extras: a message, the delivery
 * address, the goods and the quantity. initViews reads the extras and initListeners fills every
 * view in one pass; nothing is fetched later, so loadData is empty.
 */
package com.quavalia.frog.store.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.view.TitleView;

public class ShoppingSucceedActivity extends BaseActivity {
	private AddressBean address;
	private GoodsBean goods;
	private String message;
	private ImageView goodsImage;
	private TextView goodsSubtitleText;
	private TextView goodsTitleText;
	private TextView messageText;
	private TextView addressText;
	private TextView mobileText;
	private TextView nameText;
	private int quantity;
	private TextView quantityText;
	private TitleView titleView;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_shopping_succeed_layout;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.message = extras.getString(getString(R.string.bundle_key_message));
			this.address = (AddressBean) extras.getSerializable(getString(R.string.bundle_key_address));
			this.goods = (GoodsBean) extras.getSerializable(getString(R.string.bundle_key_goods));
			// A missing quantity key defaults to 1; with no extras at all the fields stay null and
			// the quantity 0.
			this.quantity = extras.getInt(getString(R.string.bundle_key_quantity), 1);
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.store_address_title);
		titleView.setTitleText(R.string.succeed_title);
		messageText = (TextView) findViewById(R.id.store_succeed_text);
		nameText = (TextView) findViewById(R.id.store_address_name_text);
		mobileText = (TextView) findViewById(R.id.store_address_mobile_text);
		addressText = (TextView) findViewById(R.id.store_address_detail_text);
		goodsTitleText = (TextView) findViewById(R.id.store_goods_info_title_text);
		goodsSubtitleText = (TextView) findViewById(R.id.store_goods_info_subtitle_text);
		quantityText = (TextView) findViewById(R.id.store_goods_info_quantity_text);
		goodsImage = (ImageView) findViewById(R.id.store_goods_info_image);
		// goods and address are dereferenced directly, so both must be in the extras or this
		// throws a NullPointerException.
		ImageDisplay.display(goodsImage, 0, goods.getGoodsMainImg(), ImageView.ScaleType.FIT_XY, false);
		messageText.setText(message);
		// The quantity becomes a decimal string for the format, so 3 gives "3".
		quantityText.setText(String.format(getString(R.string.shopping_succeed_quantity), new StringBuilder(String.valueOf(this.quantity)).toString()));
		// The subtitle line shows the goods' frog price text.
		goodsSubtitleText.setText(goods.getFrogPrice());
		goodsTitleText.setText(goods.getGoodsTitle());
		mobileText.setText(address.getPhone());
		nameText.setText(address.getConsignee());
		addressText.setText(address.getDetailedAddress());
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
	}

	@Override
	protected final void loadData() {
	}
}
