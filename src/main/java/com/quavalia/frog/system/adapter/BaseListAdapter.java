package com.quavalia.frog.system.adapter;

import android.widget.BaseAdapter;

/**
 * 列表适配器基类。子类实现 getCount、getItem、getItemId、getView，
 * 多种行布局时再覆盖 getViewTypeCount 与 getItemViewType。
 */
public abstract class BaseListAdapter extends BaseAdapter {

	public BaseListAdapter() {
		super();
	}

}
