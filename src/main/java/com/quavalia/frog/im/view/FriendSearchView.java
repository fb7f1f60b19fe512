/*
 * Friend search screen built as an ActivitiesBaseView: it inflates the search layout, wires the
 * keyword box and the phone-contact and scan entries, and starts loading the friend list. Its
 * package-private fields are shared with helper classes in this package. The search box and page
 * feed FriendSearchTask through the editor listeners, friendDataManager performs the search, and
 * ContactsLoadTask fills contacts.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.im.activity.PhoneContactActivity;
import com.quavalia.frog.system.activity.ScanActivity;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

/** 好友搜索视图 */
public final class FriendSearchView extends ActivitiesBaseView implements View.OnClickListener {

	/**
	 * Must be an Activity for the scan entry, which casts it to start ScanActivity for a result.
	 */
	Context context;
	
	/**好友搜素框*/
	EditText searchBox;
	/**手机好友*/
	private TextView phoneContactButton;
	/**二维码好友*/
	private TextView scanButton;
    /**
     * Page number sent with each keyword search; it is set to 1 in the constructor and not changed
     * in this class.
     */
    int page;
    
    ContactAction friendDataManager;
    /**
     * Filled with friend user numbers by ContactsLoadTask when it completes, so it stays empty
     * until that load finishes.
     */
    ArrayList<String> contacts = new ArrayList<String>();
    
    public FriendSearchView(Context context) {
    	
    	super(context);
    	this.context = context;
    	
		/** 加载布局 */
		View view = LayoutInflater.from(context).inflate(R.layout.view_search_friend, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.addView(view, params);
		
		this.searchBox = (EditText)findViewById(R.id.search_content);
		this.phoneContactButton = (TextView)findViewById(R.id.contact_find);
		this.scanButton = (TextView)findViewById(R.id.scan_find);
		
		/** 设置监听 */
		this.phoneContactButton.setOnClickListener(this);
		this.scanButton.setOnClickListener(this);
		this.searchBox.setOnEditorActionListener(new SearchSubmitListener(this));
		this.searchBox.setOnEditorActionListener(new FriendKeywordSearchListener(this));
		
		this.friendDataManager = new ContactAction();
		this.page = 1;
		
		// The application's shared thread pool is passed in, unlike the other workers here, which
		// use the no-argument constructor.
		new ContactsLoadTask(this,TApplication.threadPool);
	}
	
	/** 加载数据 */
	@Override
	public void loadData() {
		
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.contact_find:
			AppUtils.startActivity(this.context, PhoneContactActivity.class);
			break;
		case R.id.scan_find:
			// Request code 1 identifies the scan result when it comes back to the Activity.
			AppUtils.startActivityForResult((android.app.Activity) this.context, ScanActivity.class, 1);
			break;
		default:
			break;
		}
	}
	
}
