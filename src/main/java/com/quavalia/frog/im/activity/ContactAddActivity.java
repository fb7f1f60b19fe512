/*
 * Shows an add-contact screen with two pages, a FriendSearchView and a GroupListView, that take
 * turns in one container as the RadioGroup tabs change. isScanMode, read from the extras in
 * initViews, picks the starting page, so it must be set before initListeners reads it. The tab
 * icons and the live page are switched together by showSearchPage and showScanPage. A result with
 * request code 1 whose "scanmessage" starts with "frogfriend:" opens that user's member info page.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.im.view.FriendSearchView;
import com.quavalia.frog.im.view.GroupListView;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class ContactAddActivity extends BaseActivity implements OnCheckedChangeListener{
	private TitleView titleView;
	private RelativeLayout contentContainer;
	
	private RadioGroup modeSwitch;
	private ImageView searchTabIcon;
	private ImageView scanTabIcon;
	
	private FriendSearchView searchView;
	private GroupListView scanView;
	
	/**
	 * False selects the search page; it stays false when the intent has no extras.
	 */
	private boolean isScanMode = false;

	
	@Override
	protected final int getLayoutId() {
		
		return R.layout.activity_contact_add;
	}

	@Override
	protected final void initViews() {
		Bundle bundleData = getIntent().getExtras();
		if(bundleData != null){	
			// Bundle.getBoolean returns false when the key is absent, so a missing flag means the
			// search page.
			isScanMode = bundleData.getBoolean(getString(R.string.intent_key_isgroup));	
		}
	}

	@Override
	protected final void initListeners() {
		
		titleView = (TitleView)findViewById(R.id.titleview);
		contentContainer = (RelativeLayout)findViewById(R.id.container);
		
		modeSwitch = (RadioGroup)findViewById(R.id.titlebar_rg_menu);
		scanTabIcon = (ImageView)findViewById(R.id.icon_saoyisao);
		searchTabIcon = (ImageView)findViewById(R.id.icon_fxff);
		
		titleView.setTitle(getString(R.string.activity_title_addcontact));
		
		// The page is shown by a direct call, and check() only syncs the selected tab;
		// onCheckedChanged would show the page a second time only if its listener were already
		// attached.
		if(!isScanMode){
			
			showSearchPage();
			modeSwitch.check(R.id.tab_left);
			
		}else{
			
			showScanPage();
			modeSwitch.check(R.id.tab_right);
			
		}
		
		
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		
		modeSwitch.setOnCheckedChangeListener(this);
	
	}

	@Override
	protected final void loadData() {
		
	}

	/*
	*  在对应得视图容器中添加显示对应页面
	*/
	private void showSearchPage(){
		
		scanTabIcon.setVisibility(View.INVISIBLE);
		searchTabIcon.setVisibility(View.VISIBLE);
		
		if(searchView == null){
			searchView = new FriendSearchView(this);
		}	
		showContentView(searchView);
		
		// The other page is dropped, so switching back builds a new view and its earlier state is
		// lost.
		scanView = null;
		
	}
	private void showScanPage(){
		
		scanTabIcon.setVisibility(View.VISIBLE);
		searchTabIcon.setVisibility(View.INVISIBLE);
		
		if(scanView == null){
			scanView = new GroupListView(this);
		}
		showContentView(scanView);	
		searchView = null;
		
	}
	
	private void showContentView(View view){
		// Clearing first keeps at most one page in the container, sized MATCH_PARENT both ways.
		contentContainer.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentContainer.addView(view, layoutParams);
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.tab_left:
			showSearchPage();
			break;
		case R.id.tab_right:
			showScanPage();
			break;
			default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results for request code 1 are read; all others go straight to super.
		if(1 == requestCode && Activity.RESULT_OK == resultCode){
			
			if(data != null){
	
				String message = data.getStringExtra("scanmessage");
				// Messages without the prefix are ignored; for "frogfriend:123" the substring
				// after the 11-character prefix gives userId "123".
				if(message.startsWith("frogfriend:")){
					
					String userId = message.substring("frogfriend:".length(), message.length());
					MemberInfoOpener.openMemberInfo(this, userId);
				}
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	


}
