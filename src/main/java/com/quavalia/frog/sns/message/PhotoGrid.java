/*
 * Lays out a grid of image cells inside a container view and loads a comma-separated list of image
 * links into it. The cells are not built here. setImagesWithoutClick or setImagesClickable
 * registers a pre-draw listener that builds the rows once the container has a width. That listener
 * then sets built and calls bindImages or bindImagesFit. A bind call made before that point only
 * records the links. Tapping a cell, or calling browseImages, fills TApplication.recentIds with
 * the links and opens the image browser at the chosen index.
 */
package com.quavalia.frog.sns.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

/**
 * 九宫格图片布局，子视图在preDraw中创建
 * */
public final class PhotoGrid {

	/**
	 * These arrays are sized for the three-argument constructor's 3 by 3 grid; the five-argument
	 * constructor replaces both to match its own row and cell counts.
	 */
	LinearLayout[] rowLayouts = new LinearLayout[3];
	ImageView[] imageViews = new ImageView[9];
	/**
	 * When true, the bind methods load through ImageDisplay.applyBitmap instead of
	 * ImageDisplay.display; it is read at bind time, so set it before the links are bound.
	 */
	private boolean useCache = false;
	Context context;
	View container;
	private int placeholderRes;
	int columns = 3, rows = 3, maxImages = 9;
	/**
	 * The pre-draw builders read this to decide whether each cell gets clickListener.
	 */
	boolean clickable = true;
	
	/**
	 * Holds the last links passed to a bind method, so that the click listener can rebuild the
	 * full list when a cell is tapped.
	 */
	String imageUrls;
	/**
	 * built keeps binding from running until the cells exist; preDrawDone, set after the first
	 * build, makes later pre-draw passes of either listener kind skip the rebuild.
	 */
	boolean built = false;
	boolean preDrawDone = false;
	
	public PhotoGrid(Context context,View cnt){
		this.context = context;
		this.container = cnt;
	}
	
	/**
	 * Prefixes each comma-separated entry with TApplication.fileUrl unless isLocal is true, so
	 * "a.jpg,b.jpg" with isLocal false gives two full links. position is stored in
	 * TApplication.unreadCount as the start index. context must be an Activity because of the
	 * cast, and the browser is started for result with request code 100.
	 */
	public static void browseImages(Context context,int position,String imagesStr,boolean isLocal){
		ArrayList<String> localImageIds = new ArrayList<String>();
		String[] strs = imagesStr.split(",");
		for (int i = 0; i < strs.length; i++) {
			if(isLocal){
				localImageIds.add(strs[i]);
			}else{
				localImageIds.add(TApplication.fileUrl+strs[i]);
			}
		}
		// The list is cleared first so that it holds only this call's links.
		TApplication.recentIds.clear();
		TApplication.recentIds.addAll(localImageIds);
		TApplication.unreadCount = position;
		//启动图片详情页面
		Bundle b = new Bundle();
		b.putBoolean(context.getString(R.string.message_save_del), false);
		AppUtils.startActivityForResult((Activity) context, ImageBrowseActivity.class, b , 100);
	}
	
	public PhotoGrid(Context context,View cnt,int defaultImage,int columnCount,int maxCount) {
		this.context = context;
		this.container = cnt;
		// 参数未使用，固定为单行三张
		this.placeholderRes = 0;
		this.columns = 3;
		this.maxImages = 3;
		// With 3 cells per row and 3 cells in total, ceil(3/3) gives one row, so both arrays are
		// resized to a single row of three.
		this.rows = (int) Math.ceil((float)maxImages/columns);
		this.rowLayouts = new LinearLayout[rows];
		this.imageViews = new ImageView[maxImages];
	}
	
	View.OnClickListener clickListener = new PhotoGridClickListener(this);
	/**
	 * Registers the builder that binds with bindImages; the links are bound during the first
	 * pre-draw pass, not now.
	 */
	public final void setImagesWithoutClick(String links){
		clickable = false;
		container.getViewTreeObserver().addOnPreDrawListener(
				new PhotoGridPreDrawListener(this, links));
	}
	
	/**
	 * Registers the builder that binds with bindImagesFit; flag decides whether the cells get the
	 * click listener.
	 */
	public final void setImagesClickable(String links,boolean flag){
		clickable = flag;
		container.getViewTreeObserver().addOnPreDrawListener(
				new PhotoGridFitListener(this, links));
	}
	
	/**
	 * Resizes only the first cell. With f true it spans the container width at half that height,
	 * e.g. 720 by 360 for a 720-pixel container; otherwise it becomes a square of (width minus 6
	 * dp) divided by columns.
	 */
	private void setItemLayoutParams(boolean f){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[0]
				.getLayoutParams();
		int width = (container.getWidth()-AppUtils.dip2px(context, 6))/columns;
		int ap = AppUtils.dip2px(context, 1);
		lp.setMargins(ap, ap, ap, ap);
		if(f){
			lp.width = container.getWidth();
			lp.height = container.getWidth()/2;
		}else{
			lp.width = width;
			lp.height = width;
		}
		imageViews[0].setLayoutParams(lp);
	}
	
	public final void setUseCache(boolean f){
		useCache = f;
	}
	
	public final boolean isBuilt(){
		return built;
	}
	
	/**
	 * Before the cells are built this only stores the links. Afterwards the i-th link fills cell
	 * i. Cells past the link count are hidden, and so is every cell for a null or empty string.
	 * Links beyond maxImages are ignored.
	 */
	public final void bindImages(String links){
		this.imageUrls = links;
		if(!built){
			return;
		}
		String[] list = null;
		if (!TextUtils.isEmpty(links)) {
			list = links.split(",");
		}
		for (int i = 0; i < maxImages; i++) {
			if(imageViews[i]==null){
				continue;
			}
			if (list != null && i < list.length) {
				imageViews[i].setVisibility(View.VISIBLE);
				if(!useCache){
					if(list.length==1){
						setItemLayoutParams(false);
						ImageDisplay.display(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP, false);
					}else{
						setItemLayoutParams(false);
						ImageDisplay.display(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP, true);
					}
				}else{
					if(list.length==1){
						setItemLayoutParams(false);
						ImageDisplay.applyBitmap(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP );
					}else{
						setItemLayoutParams(false);
						ImageDisplay.applyBitmap(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP );
					}
				}
				
			} else {
				imageViews[i].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Works like bindImages, except that a single link makes the first cell full-width and half as
	 * tall, shown with FIT_START when the cache is not used.
	 */
	public final void bindImagesFit(String links){
		this.imageUrls = links;
		if(!built){
			return;
		}
		String[] list = null;
		if (!TextUtils.isEmpty(links)) {
			list = links.split(",");
		}
		for (int i = 0; i < maxImages; i++) {
			if(imageViews[i]==null){
				continue;
			}
			if (list != null && i < list.length) {
				imageViews[i].setVisibility(View.VISIBLE);
				if(!useCache){
					if(list.length==1){
						setItemLayoutParams(true);
						ImageDisplay.display(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.FIT_START, false);
					}else{
						setItemLayoutParams(false);
						Logger.log("多图加载==〉〉"+list[i]);
						ImageDisplay.display(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP, true);
					}
				}else{
					if(list.length==1){
						setItemLayoutParams(true);
						ImageDisplay.applyBitmap(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP );
					}else{
						setItemLayoutParams(false);
						Logger.log("多图加载==〉〉"+list[i]);
						ImageDisplay.applyBitmap(imageViews[i], placeholderRes, list[i],
								ImageView.ScaleType.CENTER_CROP );
					}
				}
			} else {
				imageViews[i].setVisibility(View.GONE);
			}
		}
	}
}
