/*
 * Pages through a list of image URLs, each shown in a ZoomImageView of the given size. Unlike the
 * album pager it uses each URL as given, logs it, and loads it with an AvatarLoadListener.
 * destroyItem removes the page view and recycles its bitmap.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.ImageLoader;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.widget.ZoomImageView;

import java.util.ArrayList;

public final class ImageUrlPagerAdapter extends PagerAdapter {

	private ArrayList<String> urls;
	private Context context;
	private int height;
	private int width;

	public ImageUrlPagerAdapter(Context context, ArrayList<String> urls, int width, int height){
		this.context = context;
		this.urls = urls;
		this.height = height;
		this.width = width;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		ZoomImageView imageView = (ZoomImageView) object;
		((ViewPager) container).removeView(imageView);
		// Recycled after removal, so the view must not be shown again.
		imageView.recycleBitmap();
	}

	@Override
	public final int getCount() {
		return urls.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		ZoomImageView imageView = new ZoomImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		imageView.setLayoutParams(params);
		imageView.setScreenSize(context, width, height);
		imageView.setId(position);
		// Used as given, with no file server prefix.
		String urlPath = urls.get(position);
		Logger.log("图片浏览路径"+urlPath);
		ImageLoader loader = new ImageLoader(1, R.drawable.black, 0, 0);
		loader.load(context, position, urlPath,new AvatarLoadListener(this, imageView));

		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// A page matches the view that instantiateItem returned.
		return view == object;
	}
}
