/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each position indexes the list directly,
 * and each page object is the view itself.
 */
package com.quavalia.frog.system.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/***
 * 引导页适配器，不支持循环滚动
 */
public final class PageViewAdapter extends PagerAdapter {
	
	private ArrayList<View> views;

	public PageViewAdapter(ArrayList<View> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// An identity comparison works here because instantiateItem returns the view itself as the
		// page object.
		return v == obj;
	}

}
