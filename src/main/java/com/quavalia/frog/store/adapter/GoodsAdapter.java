/*
 * Binds each GoodsBean to a row with its main image, title, a struck-through RMB price, the frog
 * price text and a status label shown only when the status is "0". Row views are inflated once and
 * reused through the GoodsViewHolder kept in each view's tag.
 */
package com.quavalia.frog.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class GoodsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GoodsBean> goods;
	/**
	 * At least one integer digit and exactly two decimals: 12.5 gives "12.50", 0.456 gives "0.46".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");

	public GoodsAdapter(Context context, ArrayList<GoodsBean> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public final int getCount() {
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		GoodsViewHolder holder;
		if (view == null) {
			holder = new GoodsViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_goods_layout, null);
			holder.image = (ImageView) view.findViewById(R.id.goods_image);
			holder.titleView = (TextView) view.findViewById(R.id.goods_title_text);
			holder.priceView = (TextView) view.findViewById(R.id.goods_price_text);
			holder.subtitleView = (TextView) view.findViewById(R.id.goods_subtitle_text);
			holder.statusView = (TextView) view.findViewById(R.id.store_status_text);
			view.setTag(holder);
		} else {
			holder = (GoodsViewHolder) view.getTag();
		}
		Logger.log("goods adapter==>>"+position);
		GoodsBean bean = goods.get(position);
		// Both branches set the visibility, so a recycled row never keeps the label from its
		// previous item.
		if(bean.getGoodsStatus().equals("0")){
			holder.statusView.setVisibility(View.VISIBLE);
		}else{
			holder.statusView.setVisibility(View.GONE);
		}
		ImageDisplay.display(holder.image, position, bean.getGoodsMainImg(), ImageView.ScaleType.FIT_XY, false);
		holder.titleView.setText(bean.getGoodsTitle());
		// The RMB price string must parse as a number; a non-numeric value throws
		// NumberFormatException and null throws NullPointerException.
		double price = Double.valueOf(bean.getRmbPrice());
		holder.priceView.setText(String.format(context.getString(R.string.store_goods_price), priceFormat.format(price)));
		// setFlags replaces all paint flags with strike-through plus anti-aliasing on every bind.
		holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.subtitleView.setText(bean.getFrogPrice());
		return view;
	}

}
