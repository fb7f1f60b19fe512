/*
 * Hosts an auto-rotating advertisement carousel. setData pads the ad list with a copy of the last
 * ad in front and the first at the end, builds one image per padded entry and one indicator per
 * real ad, then starts a task that advances the pager every 5 seconds. The page, touch and scroll
 * helpers read and write the package-private fields directly, so currentIndex, lastIndex, handler
 * and scrollTask are shared state. Attaching to a window restarts the timer and detaching cancels
 * it.
 */
package com.quavalia.frog.system.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.system.adapter.AdvertisementPagerAdapter;
import com.quavalia.frog.system.interf.IndexChangeListener;

import java.util.ArrayList;

public class AdvertisementView extends RelativeLayout {

	Context context;

	// 广告集合
	ArrayList<AdvertiseBean> items;

	// 广告视图集合
	ArrayList<ImageView> imageViews;

	// 指示器
	RadioGroup indicatorGroup;

	// 底部栏
	private RelativeLayout bottomLayout;

	// 提示布局
	private LinearLayout tipLayout;

	// 描述
	TextView descriptionView;

	// 滑动器
	ViewPager viewPager;

	// 自动滑动任务
	Runnable scrollTask;

	// 当前下标
	int currentIndex = 0;

	// 最后条目下标
	int lastIndex = 0;

	// 按下位置
	int downX = 0, downY = 0;

	// 回调
	IndexChangeListener listener;

	/**
	 * Bound to the looper of the thread that constructs the view, which is where the scroll task
	 * runs.
	 */
	Handler handler = new Handler();

	public AdvertisementView(final Context context) {
		super(context);
		this.context = context;

		initView();
	}

	public AdvertisementView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initView();
	}

	public AdvertisementView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initView();
	}

	/**
	 * Inflates the layout that setData later searches with findViewById, so it must run before any
	 * data is set.
	 */
	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_advertisement, null);
		addView(view);

	}

	public final void setListener(final IndexChangeListener listener) {
		this.listener = listener;
	}

	public final void setData(final ArrayList<AdvertiseBean> list) {
		// Cancels any pending rotation from an earlier call before the lists are rebuilt.
		if (null != scrollTask) {
			handler.removeCallbacks(scrollTask);
		}
		items = new ArrayList<AdvertiseBean>();
		// An empty list detaches the pager listeners and drops the scroll task, so attach and
		// detach then leave the timer alone.
		if (0 == list.size()) {
			if (null != viewPager) {
				viewPager.setOnPageChangeListener(null);
				viewPager.setOnTouchListener(null);
			}
			scrollTask = null;
			return;
		}

		// 首尾各补一项, 用于循环滑动
		items.clear();
		items.add(list.get(list.size() - 1));
		items.addAll(list);
		items.add(list.get(0));

		tipLayout = (LinearLayout) findViewById(R.id.tip);
		tipLayout.setVisibility(View.GONE);

		// 描述
		descriptionView = (TextView) findViewById(R.id.description);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		bottomLayout.setVisibility(View.VISIBLE);
		// 单选
		indicatorGroup = (RadioGroup) findViewById(R.id.indicator);

		if (1 < items.size()) {
			descriptionView.setText(items.get(1).getRemark());
		}
		// 广告视图集合
		imageViews = new ArrayList<ImageView>();
		indicatorGroup.removeAllViews();
		imageViews.clear();

		// 动态创建视图
		for (int i = 0; i < items.size(); i++) {
			// Example: ads [A,B,C] give five padded entries; only i = 1 to 3 get indicator
			// buttons, with ids 1 to 3 matching their page positions, and button 1 starts checked.
			if (0 < i && i < items.size() - 1) {
				RadioButton radioButton = new RadioButton(context);
				radioButton.setId(i);
				radioButton.setEnabled(false);
				radioButton
						.setButtonDrawable(R.drawable.advertisement_indicator);
				radioButton.setLayoutParams(new LayoutParams(AppUtils
						.dip2px(context, 15.0F), AppUtils.dip2px(context, 15.0F)));
				if (1 == i) {
					radioButton.setChecked(true);
				}
				indicatorGroup.addView(radioButton);
			}

			// 广告视图
			ImageView view = new ImageView(context);
			view.setLayoutParams(new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(view);
		}

		// With three ads this is 4, the trailing padding page; the scroll task wraps after
		// reaching 3.
		lastIndex = items.size() - 1;

		// 广告滑动器
		viewPager = (ViewPager) findViewById(R.id.advertisement);
		viewPager.setAdapter(new AdvertisementPagerAdapter(context, imageViews,
				items));
		// 选中第一个广告
		viewPager.setCurrentItem(1);
		// Page 1 is the first real ad, since page 0 is the padding copy of the last.
		currentIndex = 1;
		viewPager.setOnPageChangeListener(new AdvertisementPageListener(this));
		viewPager.setOnTouchListener(new AdvertisementTouchListener(this));

		scrollTask = new AutoScrollTask(this);
		// Removing before posting keeps this task from being queued twice on the handler.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, 5000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (null != scrollTask) {
			handler.removeCallbacks(scrollTask);
			handler.postDelayed(scrollTask, 5000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the rotation so the handler does not keep advancing a detached view.
		if (null != scrollTask) {
			handler.removeCallbacks(scrollTask);
		}
		super.onDetachedFromWindow();
	}
}
