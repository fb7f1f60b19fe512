package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 广告滑动适配器：每页一个图片视图，显示时加载对应广告的图片。views and ads are parallel lists.
 */
public final class AdvertisementPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<ImageView> views;
	private ArrayList<AdvertiseBean> ads;

	public AdvertisementPagerAdapter(Context context, ArrayList<ImageView> views, ArrayList<AdvertiseBean> ads) {
		this.context = context;
		this.views = views;
		this.ads = ads;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = views.get(position);
		// The banner loader adds the file host to the ad's relative image path.
		ImageDisplay.applyBitmap(view, position, ads.get(position).getImgPath(), ImageView.ScaleType.FIT_XY);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
