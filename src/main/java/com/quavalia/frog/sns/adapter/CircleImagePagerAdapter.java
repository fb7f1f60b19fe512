/*
 * Pages through album items, each as a ZoomImageView of the given width and height that loads its
 * image from the file server plus the item's image path. destroyItem removes the view from the
 * pager and recycles its bitmap, so a page's bitmap lives only while the pager keeps that page.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import com.quavalia.frog.system.image.ImageLoader;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.ZoomImageView;

import java.util.ArrayList;

public final class CircleImagePagerAdapter extends PagerAdapter {

	private ArrayList<AlbumDetailsBean> images;
	private Context context;
	private int height;
	private int width;

	public CircleImagePagerAdapter(Context context, ArrayList<AlbumDetailsBean> images, int width, int height){
		this.context = context;
		this.images = images;
		this.height = height;
		this.width = width;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		ZoomImageView imageView = (ZoomImageView) object;
		((ViewPager) container).removeView(imageView);
		// Recycled after removal from the pager, so the view must not be shown again.
		imageView.recycleBitmap();
	}

	@Override
	public final int getCount() {
		return images.size();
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
		// The view id is the page position.
		imageView.setId(position);
		String urlPath = TApplication.fileServer+images.get(position).getImgPath();
		ImageLoader loader = new ImageLoader(1, R.drawable.black, 0, 0);
		loader.load(context, position, urlPath, new ImageLoadListener(this, imageView));

		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are matched by the object instantiateItem returned, which is the view itself.
		return view == object;
	}
}
