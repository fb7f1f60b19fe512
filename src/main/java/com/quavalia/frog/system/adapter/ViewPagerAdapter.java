/*
 * Like PageViewAdapter, maps list positions to prebuilt views. It casts the container to ViewPager
 * when adding and removing, and overrides the instantiateItem form that takes a View.
 */
package com.quavalia.frog.system.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter {
	
	private ArrayList<View> views;

	public ViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * The cast requires the container to be a ViewPager; any other container throws
	 * ClassCastException here and in destroyItem.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

}
