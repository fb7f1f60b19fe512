/*
 * Shows a focusable popup list of text options, optionally with icons, and reports the chosen
 * option through an ItemSelectCallback. The constructor inflates the layout and attaches
 * PopupItemClickListener, which reads the package-private items and callback fields. setItems or
 * setItemsWithIcons must run before clicks can map positions to text.
 */
package com.quavalia.frog.system.widget;

import com.quavalia.frog.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.quavalia.frog.system.adapter.PopupItemAdapter;

/**
 * 操作框
 *
 */
public final class OptionPopupWindow extends PopupWindow {
	// 操作项目
	String[] items = new String[] {};
	// 操作项目图标
	private int[] itemIcons = new int[] {};
	// 文本项目列表适配器
	private BaseAdapter adapter;
	// 上下文
	private Context context;
	// 操作表列表
	private WrapWidthListView listView;
	// 选中回调 和自定义Dialog回调类似
	ItemSelectCallback callback;

	public OptionPopupWindow(final Context context) {
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private OptionPopupWindow(final Context context, final int width, final int height) {
		this.context = context;

		View view = LayoutInflater.from(this.context).inflate(R.layout.view_popuwindow_group, null);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// An empty bitmap drawable still gives PopupWindow a background, which older platform
		// levels require before outside touches can dismiss it.
		setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap) null));

		setContentView(view);

		listView = (WrapWidthListView) getContentView().findViewById(R.id.view_popuwindow_listview);
		listView.setOnItemClickListener(new PopupItemClickListener(this));
	}

	public final void setCallback(ItemSelectCallback callback) {
		this.callback = callback;
	}

	/**
	 * Each call builds a new adapter; items must stay in the same order as the adapter rows, since
	 * clicks index it by position.
	 */
	public final void setItems(final String[] items) {
		this.items = new String[] {};
		this.items = items;
		adapter = new PopupItemAdapter(context, items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public final void setItemsWithIcons(final String[] items, final int[] itemIcons) {
		this.items = new String[] {};
		this.items = items;
		this.itemIcons = itemIcons;
		adapter = new PopupItemAdapter(context, items, this.itemIcons);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
