package com.quavalia.frog.system.adapter;

import android.content.Context;

/**
 * 文本项目列表适配器，每行显示一个文本，不带选中标记
 */
public final class StringArrayAdapter extends SelectableListAdapter {

	public StringArrayAdapter(Context context, String[] items) {
		super(context, items);
	}
}
