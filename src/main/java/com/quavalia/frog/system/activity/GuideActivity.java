/*
 * Shows a two-page guide in a ViewPager and passes the version info from the intent to the last
 * page as a "version" argument. initListeners builds those arguments from versionInfo, so
 * initViews must have run first. Before building the pages, initListeners also stores deviceId
 * under the "version" key.
 */
package com.quavalia.frog.system.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.PageViewAdapter;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.GuidePageView;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity{
    /**引导页界面*/
	private ArrayList<View> pages;
	private ViewPager viewPager;
	/**版本信息*/
	private VersionBean versionInfo;
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_guide;
	}
	
	@Override
	protected void initViews()
	{
		//获取传入的版本信息
		versionInfo = (VersionBean)getIntent().getSerializableExtra("version");
	}
	
	@Override
	protected void initListeners()
	{
		//更新存储的版本号
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		pages = new ArrayList<View>();
		//创建引导页
		GuidePageView page = new GuidePageView(GuideActivity.this);
		//设置引导页的图片
		page.setImageResource(R.drawable.guide_page_first);
		pages.add(page);
		page = new GuidePageView(GuideActivity.this);
		//设置引导页的图片
		page.setImageResource(R.drawable.guide_page_last);
		Bundle args = new Bundle();
		// versionInfo is null when the intent has no "version" extra. In that case the null is put
		// into the bundle as it is.
		args.putSerializable("version", versionInfo);
		page.setArguments(args);
		pages.add(page);
		//将引导页设置到适配器中
		viewPager.setAdapter(new PageViewAdapter(pages));
		// Item 0 is the first image. Only the second page carries the arguments.
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void initData()
	{
		
	}

	@Override
	protected void loadData()
	{
		
	}
}
