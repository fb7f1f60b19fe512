/*
 * A bottom-anchored, full-width dialog that shows share targets in a grid and passes taps to
 * MenuItemClickListener. Callers must fill the menu with initMenu or addMenuItem before the dialog
 * is shown, because onCreate reads labels and iconIds to build the grid rows. onCreate also
 * registers the WeChat API and creates the QQ and WeChat helpers that the listener and the load
 * callbacks use. shareType, shareUrl and shareToTimeline are static, so all instances share them
 * and the last write wins.
 */
package com.quavalia.frog.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.share.adapter.ShareMenuAdapter;
import com.quavalia.frog.share.qq.QqShare;
import com.quavalia.frog.share.wechat.WechatShare;
import com.quavalia.frog.system.image.ImageFileLoader;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareDialog extends Dialog {
	private Button cancelButton;

	Context context;

	private GridView gridView;

	private ShareMenuAdapter gridAdapter;

	 String title = "";

	 String content = "";

	 String link;
	 String ownerId = "0";
	/**
	 * Assigned in onCreate; because it is static, it holds the instance from the most recently
	 * created dialog.
	 */
	public static IWXAPI wxApi;
	private List<String> labels;
	List<Integer> iconIds;
	/**
	 * One map per cell, with keys "name" and "IMG" (the icon id as a decimal string), as
	 * ShareMenuAdapter reads them.
	 */
	private List<Map<String, String>> menuItems;
	private String appId = TApplication.wxAppId;
	/**
	 * 1 means the share image is a screenshot and 2 means shareUrl is a path on the file server;
	 * with any other value the WeChat and Qzone branches do nothing.
	 */
	public static int shareType = 0;
	public static String shareUrl = "";
	public ShareDialog(Context context, String ownerId, String title, String content,String link, int shareType, String shareUrl) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		this.content = content;
		this.ownerId = ownerId;
		this.link = link;
		// These assignments go through this to static fields, so they change the values for every
		// dialog.
		this.shareType = shareType;
		this.shareUrl = shareUrl;
		imageLoader = new ImageFileLoader();
	}
	/**
	 * Maps its arguments differently: shareUrl becomes the link, content becomes the title, and
	 * mediaUrl becomes the static shareUrl; shareType keeps its static value and no image loader
	 * is created.
	 */
	public ShareDialog(String audienceId,Context context, String mediaUrl,
			String shareUrl,String content) {
		super(context, R.style.dialog);
		this.context = context;
		this.ownerId = audienceId;
		this.link = shareUrl;
		this.title = content;
		this.shareUrl = mediaUrl;

	}

	/**
	 * Adds the four built-in targets; labels come from the share_option array, whose order must
	 * match these ids because cells pair them by index.
	 */
	public void initMenu() {
		iconIds = new ArrayList<Integer>();
		labels = new ArrayList<String>();
		iconIds.add(R.drawable.share_qq_icon);
		iconIds.add(R.drawable.send_friend_selector);
		iconIds.add(R.drawable.timeline_selector);
		iconIds.add(R.drawable.share_qzone_icon);
		String[] shareOptions =TApplication.appContext.getResources().getStringArray(R.array.share_option);
		for (int i = 0; i < shareOptions.length; i++) {
			labels.add(shareOptions[i]);
		}
	}

	/**
	 * Creates both lists on first use when initMenu was not called, and keeps ids and labels
	 * paired by index.
	 */
	public void addMenuItem(String label, int iconId) {
		if (labels == null) {
			iconIds = new ArrayList<Integer>();
			labels = new ArrayList<String>();
		}
		iconIds.add(iconId);
		labels.add(label);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		this.setContentView(R.layout.share_dialog);

		wxApi = WXAPIFactory.createWXAPI(context, TApplication.wxAppId, true);
		wxApi.registerApp(appId);
		
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams p = window.getAttributes(); 
		// 高度保持不变
		p.width = (int) d.getWidth(); 
		window.setAttributes(p); 

		menuItems = new ArrayList<Map<String, String>>();
		// Loops over labels, so iconIds must have at least as many entries or get(i) throws.
		for (int i = 0; i < labels.size(); i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", labels.get(i));
			item.put("IMG", "" + iconIds.get(i));
			menuItems.add(item);
		}
		
		//initalize helpers of sharing to QQ and Wechat
		imageShareHelper = new QqShare();
		wxShareHelper = new WechatShare();
		
		// 获取控件
		gridView = (GridView) findViewById(R.id.shareGridView);
		cancelButton = (Button) findViewById(R.id.cancelButton);

		// 菜单项数目小余3个
		if (menuItems.size() <= 2) {
			// With one or two items the grid uses exactly that many columns; otherwise the column
			// count from the layout stays.
			gridView.setNumColumns(menuItems.size());
		}

		// adapter中通过convertView重用控件,listView也是这样
		gridAdapter = new ShareMenuAdapter(context, menuItems);
		gridView.setAdapter(gridAdapter);

		// 设置取消按钮监听事件
		cancelButton.setOnClickListener(new DismissClickListener(this));

		// 设置菜单项监听事件
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	static boolean shareToTimeline = false;
	ArrayList<String> imagePaths;
	QqShare imageShareHelper;
	WechatShare wxShareHelper;
	ImageFileLoader imageLoader;

}
