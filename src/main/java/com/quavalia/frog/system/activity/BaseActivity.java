/*
 * Abstract base activity that sets the content view from getLayoutId and then runs initViews,
 * initListeners and initData in that order. It then registers one ActivityReceiver for a long list
 * of IM, location, group and payment actions, and onDestroy unregisters it. handleBroadcast reacts
 * only to the forced-logout, login-success and disconnect actions. Static helpers add or remove
 * views in a RelativeLayout, and the create methods build centred placeholder, loading and error
 * panels. Resume and pause toggle the shared TApplication.isEnabled flag.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.LogoutView;
import com.quavalia.frog.system.widget.CustomDialog;

/**
 * 应用框架基础Activity类
 * 
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Created and registered in onCreate; onDestroy unregisters this same object.
	 */
	private BroadcastReceiver receiver;
	private IntentFilter intentFilter;
	/**
	 * Created on a forced-logout broadcast and kept so that a later login-success broadcast or
	 * LogoutClickListener can dismiss it; it stays null until the first such broadcast.
	 */
	public CustomDialog logoutDialog = null;

	/**
	 * 从指定的RelativeLayout内移除View对象
	 * 
	 * @param parent
	 *            父容器
	 * @param view
	 *            要移除的View
	 */
	public static void removeViewSafely(final RelativeLayout parent,
			final View view) {
		// A null view is ignored, but the parent itself must not be null.
		if (null != view) {
			parent.removeView(view);
		}
	}

	/**
	 * 添加View对象到指定的RelativeLayout内，并指定放置的位置
	 * 
	 * @param parent
	 *            父容器
	 * @param view
	 *            要添加的View
	 * @param aboveId
	 *            根据View的id指定放到指定View下面，-1表示不指定
	 */
	public static void addViewBelow(final RelativeLayout parent,
			final View view, final int aboveId) {
		// The view fills the parent in both directions. With any aboveId other than -1 it is
		// placed below that sibling; with -1 it sits at the parent's default top-left position.
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (-1 != aboveId) {
			params.addRule(RelativeLayout.BELOW, aboveId);
		}

		parent.addView(view, params);
	}

	/**
	 * 获取Activity的布局文件的Id
	 * 
	 * @return Activity的布局文件的Id
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化占位用的View
	 */
	public final View createPlaceholderView(final int resourceId,
			final String tip) {
		// One set of wrap-content params is shared by both children, and the column is vertical,
		// centred and filled with the app background colour.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		linear.setBackgroundColor(getResources().getColor(R.color.background));

		final ImageView image = new ImageView(this);
		linear.addView(image, params);
		image.setImageResource(resourceId);

		final TextView text = new TextView(this);
		text.setText(tip);
		text.setTextColor(getResources().getColor(R.color.orange));
		linear.addView(text, params);
		return linear;
	}

	/**
	 * Every intent must carry an action, because equals is called on getAction. Other registered
	 * actions do nothing here unless a subclass overrides this method.
	 */
	protected void handleBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.warning_out_login")) {
			// Each forced-logout broadcast builds a new dialog and overwrites the field, so only
			// the latest dialog can be dismissed by a login-success broadcast.
			logoutDialog = new CustomDialog(this);
			LogoutView logoutView = new LogoutView(BaseActivity.this);
			logoutDialog.setDialogContent(logoutView, false);
			logoutView.setOnButtonClickListener(new LogoutClickListener(this));
			logoutDialog.show();
		} else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.loginsuccess")) {// 登录成功
			// The dialog is dismissed only if it exists and is showing, since login success can
			// arrive without any earlier forced logout.
			if (logoutDialog != null && logoutDialog.isShowing()) {
				logoutDialog.dismiss();
			}
		} else if (intent.getAction().equals(
				"com.quavalia.frog.im.service.IMService.disconnect")) {
			// A disconnect closes the shared loading dialog so it is not left on screen.
			LoadingDialog.dismissLoading();
		}
	}

	/**
	 * 初始化View
	 */
	protected abstract void initViews();

	/**
	 * 初始化事件监听
	 */
	protected abstract void initListeners();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	/**
	 * 初始化加载时的等待框
	 */
	public final View createLoadingView() {
		// The subclass's loadData is called first, so each call to this method also starts a load.
		loadData();
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		linear.setBackgroundColor(getResources().getColor(R.color.background));

		final ImageView image = new ImageView(this);
		linear.addView(image, params);
		// The frame animation is set as the background and read back as an AnimationDrawable, so
		// R.anim.loading_frames must produce that type or the cast fails.
		image.setBackgroundResource(R.anim.loading_frames);
		final AnimationDrawable anim = (AnimationDrawable) image.getBackground();
		anim.start();

		final TextView text = new TextView(this);
		text.setText(getString(R.string.load));
		linear.addView(text, params);
		return linear;
	}

	/**
	 * 初始化错误提示的界面
	 */
	public final View createErrorView() {
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		linear.setBackgroundColor(getResources().getColor(R.color.background));

		final ImageView image = new ImageView(this);
		linear.addView(image, params);
		image.setImageResource(R.drawable.ic_failed);

		final TextView text = new TextView(this);
		text.setText(getString(R.string.error));
		// The dimension is read as a pixel offset, and COMPLEX_UNIT_PX applies it as raw pixels
		// without scaling it again.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelOffset(R.dimen.font_level_1));
		linear.addView(text, params);

		final TextView tip = new TextView(this);
		tip.setText(getString(R.string.try_again_later));
		tip.setTextColor(getResources().getColor(R.color.orange));
		linear.addView(tip, params);
		return linear;
	}

	@Override
	protected void onActivityResult(final int requestCode,
									final int resultCode, final Intent data) {
		// Request code 18 is the login screen that LogoutClickListener opens. If that screen
		// returns without RESULT_OK, the user is sent to MainActivity with an empty VersionBean
		// under "version", the same as the dialog's second button.
		if (18 == requestCode
				&& Activity.RESULT_OK != resultCode) {
			final VersionBean versionCache = new VersionBean();
			final Bundle bundle = new Bundle();
			bundle.putSerializable("version", versionCache);
			AppUtils.startActivity(this, MainActivity.class, bundle);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layoutResID = getLayoutId();
		// A layout id of 0 skips setContentView, leaving the subclass to supply its content
		// itself.
		if (0 != layoutResID) {
			setContentView(layoutResID);
		}
		// The init hooks run after the content view is set, so initViews can look up views from
		// the layout. The receiver is registered only after initData returns.
		this.initViews();
		this.initListeners();
		this.initData();
		// 注册广播
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.disconnect");
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.sendresult");
		intentFilter.addAction("com.quavalia.frog.location.success");
		intentFilter.addAction("com.quavalia.frog.location.fail");
		intentFilter.addAction("com.quavalia.frog.volunteersHelp");
		intentFilter.addAction("com.quavalia.frog.userHelp");
		intentFilter.addAction("com.quavalia.frog.volunteersHelpComplete");
		intentFilter.addAction("com.quavalia.frog.userSignUp");
		intentFilter.addAction("com.quavalia.frog.addtrack");
		intentFilter.addAction("com.quavalia.frog.im.getnewfriend");// 收到一条新的好友信息
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.verifyfriend");// 好友添加认证信息
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.sendverifysuccess");// 发送添加认证信息成功
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.deletefriendresult");// 删除好友结果
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.deletenotice");// 删除通知
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.updatemessageui");// 刷新消息列表
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.warning_out_login");// 踢出提示
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.agreeaddfriend");// 对方同意添加好友信息
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.send_message_response");// 发送消息响应
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.getmessage");
		intentFilter.addAction("com.quavalia.frog.messagetab.newmessagetips");
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.downloadfinish");
		intentFilter.addAction("com.quavalia.frog.activity.circle");
		intentFilter.addAction("com.quavalia.frog.im.service.Imservice.recevie_live_message");
		intentFilter.addAction("com.quavalia.frog.im.service.loginsuccess");

		// 群组
		intentFilter.addAction("com.quavalia.frog.im.service.creategroupsuccess"); // 创建群组成功
		intentFilter.addAction("com.quavalia.frog.im.service.creategroupfail"); // 创建群组失败
		intentFilter.addAction("com.quavalia.frog.im.service.addgroup"); // 请求添加群组通知
		intentFilter.addAction("com.quavalia.frog.im.service.addgroup_succees"); // 添加群组成功
		intentFilter.addAction("com.quavalia.frog.im.service.agreesuccess"); // 同意成功
		intentFilter.addAction("com.quavalia.frog.im.service.receiveresponse"); // 接收响应
		intentFilter.addAction("com.quavalia.frog.im.service.new_group_message_response"); // 群消息响应
		intentFilter.addAction("com.quavalia.frog.im.service.leavegroup_succees"); // 用户自己退出群组
		intentFilter.addAction("com.quavalia.frog.im.service.destroygroup_result"); // 群解散成功
		intentFilter.addAction("com.quavalia.frog.im.service.deletgroup_succees"); // 删除群成功
		intentFilter.addAction("com.quavalia.frog.im.service.destroy_group_notice"); // 群解散通知
		intentFilter.addAction("com.quavalia.frog.im.service.deletegroupchat_succees"); // 删除群组聊天
		intentFilter.addAction("com.quavalia.frog.im.service.getnewgroup_notify"); // 新群组通知
		intentFilter.addAction("com.quavalia.frog.im.service.group_info_update"); // 群信息更新
		intentFilter.addAction("com.quavalia.frog.im.service.comment_withme"); // 关于我的评论

		intentFilter.addAction("com.quavalia.frog.im.service.number_update");// 数量更新
		intentFilter.addAction("com.quavalia.frog.im.service.circle_correlation_message");// 圈子相关消息
		intentFilter.addAction("com.quavalia.frog.im.service.walk_correlation_message");// 行走相关消息
		intentFilter.addAction("com.quavalia.frog.im.service.circle_delete");// 删除圈子推送
		intentFilter.addAction("com.quavalia.frog.wxpayactivity.pay");// 微信支付
		intentFilter.addAction("com.quavalia.frog.im.service.association_notify_message");// 联谊圈信息通知
		intentFilter.addAction("com.quavalia.frog.im.service.association_notify_agree");// 联谊圈接收或拒绝信息
		intentFilter.addAction("com.quavalia.frog.im.service.association_info_update");// 联谊圈信息更新

		//群聊接口
		intentFilter.addAction("com.quavalia.frog.im.service.IMService.send_groupmessage_response");

		// There is one receiver per activity instance, and it holds a reference to this activity
		// until onDestroy unregisters it.
		receiver = new ActivityReceiver(this);
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy, undoing the registration made in
		// onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// 按返回键时关闭页面并播放退出动画
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Only the first back-key event finishes the activity with the close animation;
			// auto-repeats do not. The event is still passed on to the default handling
			// afterwards.
			this.finish();
			this.overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The flag is set to true on pause and false on resume, so it is false while any
		// BaseActivity is in the foreground.
		TApplication.isEnabled = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		TApplication.isEnabled = false;
		super.onResume();
	}

}
