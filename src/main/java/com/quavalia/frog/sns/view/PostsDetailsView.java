/*
 * A ScrollView that, on each size change, passes the new and old heights to one registered
 * ScrollSizeListener and then does the usual size handling; widths are not passed on.
 */
package com.quavalia.frog.sns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听尺寸变化的ScrollView
 * */
public class PostsDetailsView extends ScrollView {

	private ScrollSizeListener scrollListener;
	
	public PostsDetailsView(Context context) {
		super(context);
	}

	public PostsDetailsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PostsDetailsView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	/**
	 * 设置尺寸变化监听
	 * @param l
	 */
	public final void setScrollListener(ScrollSizeListener l){
		this.scrollListener=l;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// With no listener set, the ScrollView handles the size change alone.
		if(scrollListener != null){
			scrollListener.onScrollSizeChanged(h, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
