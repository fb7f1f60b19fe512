/*
 * Shows the friend list: two fixed entries, new friend and group chat, always come first, then the
 * contacts sorted by ItemOrderComparator, with a letter index, a search box and a footer counting
 * friends. allContacts holds the whole list last given to showContacts, friendList the state 1 or
 * 3 subset in sorted order, and displayList what the adapter reads. So any change must rebuild
 * displayList with systemEntries at the front, rebuild the letter index and notify the adapter.
 * The package-visible static helpers take the activity and update these lists and views for other
 * classes. Reloads are started by constructing task objects, from initListeners, from broadcasts
 * and from activity results.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.im.adapter.FriendListAdapter;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.sort.ItemOrderComparator;
import com.quavalia.frog.system.view.LetterIndexView;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;

public class ContactsActivity extends BaseActivity {

    /**
     * Static, so one value is shared by every instance; initListeners sets it to true each time
     * the screen is built.
     */
    public static boolean needsRefresh = true;
	
	ContactAction friendApi;
	ChatDao contactHelper;
	
	private View loadingView;
	TitleView titleView;
	ListView contactListView;
	LinearLayout emptyView;
	TextView countFooterView;
	
	TextView letterHintView;
	
	FriendListAdapter adapter;
	
	/**special firends such as new friend, group chat*/
    /**用于存放特殊的好友信息，如：新朋友、群聊*/
	ArrayList<ContactBean> systemEntries = null;
	/**
	 * all friends data returned by the server
	 * 保存所有好友列表信息
	 */
	ArrayList<ContactBean> allContacts = null;
	/**list of normal friends*/
	/**保存除特殊好友信息外的好友列表*/
	ArrayList<ContactBean> friendList = null;
	/**the special entries followed by friendList, shown in the list*/
	ArrayList<ContactBean> displayList = null;
	
	private LetterIndexView letterIndexView;
	EditText searchEditText;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_contacts;
	}
	
	@Override
	protected final void initViews() {
		
	}
	
	@Override
	protected final void initListeners() {
		
		needsRefresh = true;
		
		/*化当前列表没有数据时候的提示*/
		ListItemViewFactory factory = new ListItemViewFactory();
		// This view sits inside emptyView and is what the user sees while no friends are listed.
		loadingView = factory.createItemView(getApplicationContext(), R.drawable.common_icon_orange, getString(R.string.loading_data), getString(R.string.loading_data_tips), 0, null);
		
		friendApi = new ContactAction();
		contactHelper = new ChatDao();
		
		titleView = (TitleView)findViewById(R.id.titleview);
		contactListView = (ListView)findViewById(R.id.list_contacts);
		emptyView = (LinearLayout)findViewById(R.id.common_emptyview);
		searchEditText = (EditText)findViewById(R.id.edit);
		
		letterIndexView = (LetterIndexView)findViewById(R.id.lettericon);
		letterHintView = (TextView)findViewById(R.id.letter_hint);
		findViewById(R.id.top_search_panel);
		
		titleView.setTitleText(R.string.contacts_title);
		allContacts = new ArrayList<ContactBean>();
		friendList = new ArrayList<ContactBean>();
		displayList = new ArrayList<ContactBean>();
		systemEntries = new ArrayList<ContactBean>();
		
		/*set the list view when the list is null*/
        /*设置空数据列表页面*/
		emptyView.addView(loadingView);
		
		// The fixed entries have negative user ids and head char "!", and the value stored through
		// setUnreadCount is a drawable resource id, not a count.
		ContactBean entryAddFriend = new ContactBean();
		entryAddFriend.setUserId("-100");
		entryAddFriend.setHeadChar("!");
		entryAddFriend.setNickName(getString(R.string.contact_menu_new_friend));
		entryAddFriend.setUnreadCount(R.drawable.m_ic_home1);
		systemEntries.add(entryAddFriend);
		
		ContactBean entryGroupChat = new ContactBean();
		entryGroupChat.setUserId("-120");
		entryGroupChat.setHeadChar("!");
		entryGroupChat.setNickName(getString(R.string.contact_menu_group_chat));
		entryGroupChat.setUnreadCount(R.drawable.m_ic_home2);
		systemEntries.add(entryGroupChat);
		
		// displayList starts with only the fixed entries, so the adapter shows them before any
		// contacts arrive.
		displayList.addAll(0, systemEntries);
		
		/*add the foot view to shown whiches are frogs*/
        /*添加底部布局，显示多少位好友*/
		countFooterView = new TextView(this);
		countFooterView.setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelOffset(R.dimen.contact_list_countview_padding);
		float textSize = getResources().getDimension(R.dimen.contact_list_countview_textsize);
		countFooterView.setPadding(padding, padding, padding, padding);
		countFooterView.setTextColor(getResources().getColor(R.color.contact_list_countview_text));
		countFooterView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		
		// The footer is added before setAdapter, which ListView on older Android versions
		// requires.
		contactListView.addFooterView(countFooterView);
		
		adapter = new FriendListAdapter(this, displayList);
		contactListView.setAdapter(adapter);
		
		requestContacts();
		new LoadContactsTask(this);
		// New friends and the group list are requested only when dataManager exists and reports a
		// login; contacts are requested in every case.
		if(TApplication.dataManager != null && TApplication.dataManager.isLogin()){
			/* 从服务端获得新朋友*/
			requestNewFriends();
			/* 从服务端获得群列表*/
			requestGroupList();
		}
	}
	
	@Override
	protected final void initData() {
		
		titleView.showBackButton();
		titleView.setRightImageButton(R.drawable.icon_add, new ContactAddClickListener(this));
		
		searchEditText.addTextChangedListener(new ContactSearchWatcher(this));
		
		contactListView.setOnItemClickListener(new ContactClickListener(this));
		contactListView.setOnItemLongClickListener(new ContactLongClickListener(this));
		contactListView.setOnTouchListener(new ContactsTouchListener(this));
		
		/*setting letter view listener*/
        /*设置快速索引监听事件*/
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView.setListener(new ContactsLetterListener(this));
	}
	
	@Override
	protected final void loadData() {
		
	}

	@Override
	protected final void handleBroadcast(final Context context,final Intent intent) {
		// Each service action maps to a reload: new friends, the contact list, or the group list;
		// the delete result also dismisses the loading dialog and shows a toast.
		if (intent.getAction().equals("com.quavalia.frog.im.getnewfriend")) {
			requestNewFriends();
		}else if (intent.getAction()
				.equals("com.quavalia.frog.im.service.IMService.sendverifysuccess")) {
			new  LoadContactsTask(ContactsActivity.this);
			
		}else if (intent.getAction()
				.equals("com.quavalia.frog.im.service.IMService.deletefriendresult")) {
			LoadingDialog.dismissLoading();
			// The extra defaults to false, so a result without it is reported as a failed delete.
			boolean delRequest = intent.getBooleanExtra(getString(R.string.intent_key_boolean), false);
			if(delRequest){
				AppHelper.showToast(context, getString(R.string.friend_delete_success));
				requestContacts();
			}else{
				AppHelper.showToast(context, getString(R.string.friend_delete_fail));
			}
			
		}else if (intent.getAction()
				.equals("com.quavalia.frog.im.service.IMService.deletenotice")) {
			requestContacts();
			
		}else if (intent.getAction()
				.equals("com.quavalia.frog.im.service.IMService.agreeaddfriend")) {
			requestNewFriends();
			requestContacts();
			
		}else if(intent.getAction()
				.equals("com.quavalia.frog.im.service.getnewgroup_notify")) {
		    
		    requestGroupList();
		}
		
		super.handleBroadcast(context, intent);
	}

	/**
	 * Only non-emptiness is checked, so callers must pass a position below displayList.size();
	 * positions 0 and 1 are the fixed entries.
	 */
	static void updateItemCount(ContactsActivity activity, int position, int count) {
		if (activity.displayList.size() > 0) {
			activity.displayList.get(position).setCounts(count);
			activity.adapter.notifyDataSetChanged();
		}
	}

	/** Opens the member info page of the given contact. */
	static void openMemberInfo(ContactsActivity activity, ContactBean contact) {
		Bundle bundle = new Bundle();
		bundle.putString("memberuserno", contact.getUserNo());
		// the friend's roster id, with which the profile opens the friend's settings (remark, circle)
		bundle.putString(activity.getString(R.string.member_avatar_url), contact.getRosterId());
		bundle.putString(activity.getString(R.string.member_name), contact.getNickName());
		// The contact state picks membertype: "1" gives 2, "2" gives 6, "3" gives 7 and "4" gives
		// 8, and any other state adds no membertype.
		if ("4".equals(contact.getState())) {
			bundle.putInt("membertype", 8);
		} else if ("2".equals(contact.getState())) {
			bundle.putInt("membertype", 6);
		} else if ("3".equals(contact.getState())) {
			bundle.putInt("membertype", 7);
		} else if ("1".equals(contact.getState())) {
			bundle.putInt("membertype", 2);
		}
		// Request code 1 brings the result back to the code-1 branch of onActivityResult.
		AppUtils.startActivityForResult(activity, MemberInfoActivity.class, bundle, 1);
	}

	/**
	 * The previous contents are replaced, not merged; for five contacts in states 1, 3, 2, 4 and
	 * 1, friendList keeps three, displayList holds 2 + 3 = 5 items and the footer shows 3.
	 */
	static void showContacts(ContactsActivity activity, ArrayList<ContactBean> list) {
		activity.allContacts.clear();
		activity.friendList.clear();
		activity.allContacts.addAll(list);
		/* only contacts in state 1 or 3 are shown as friends */
		for (int i = 0; i < activity.allContacts.size(); i++) {
			if ("1".equals(activity.allContacts.get(i).getState())
					|| "3".equals(activity.allContacts.get(i).getState())) {
				activity.friendList.add(activity.allContacts.get(i));
				Logger.logDebug("getContactRespon==>>" + activity.allContacts.get(i).getNickName() + " state==>."
						+ activity.allContacts.get(i).getState());
			}
		}
		activity.displayList.addAll(activity.friendList);
		ItemOrderComparator comparator = new ItemOrderComparator();
		Collections.sort(activity.friendList, comparator);
		// displayList is rebuilt from the sorted friends, and the fixed entries are then inserted
		// at index 0 so they stay on top.
		activity.displayList.clear();
		activity.displayList.addAll(activity.friendList);
		activity.displayList.addAll(0, activity.systemEntries);
		// Saving the friends is handed to AppUtils.execute instead of being done inline.
		AppUtils.execute(new SaveFriendsRunnable(activity));
		// The letter index is rebuilt after displayList has its final order and before the adapter
		// is notified.
		activity.adapter.buildLetterIndex();
		// When only the fixed entries are left, the footer is hidden and the empty view with the
		// loading item is shown.
		if (activity.displayList.size() > activity.systemEntries.size()) {
			activity.emptyView.setVisibility(View.GONE);
			activity.countFooterView.setVisibility(View.VISIBLE);
			activity.countFooterView.setText(String.format(activity.getString(R.string.contact_count_format),
					Integer.valueOf(activity.displayList.size() - activity.systemEntries.size())));
		} else {
			activity.countFooterView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		activity.adapter.notifyDataSetChanged();
	}

	static void refreshList(ContactsActivity activity) {
		new LoadContactsTask(activity);
	}
	
	private void requestGroupList(){
		new FriendCountTask(ContactsActivity.this,TApplication.threadPool);
	}
	
	/**
	 * 好友
	 * */
	private void requestContacts(){
		new LocalContactsLoadTask(ContactsActivity.this,TApplication.threadPool);
		
		
	}

	private void requestNewFriends(){
		new ContactsLoadTask(ContactsActivity.this,TApplication.threadPool);
	}
	
	
	 /**
	  * Passes a ContactsRefreshRunnable for this activity to AppUtils.execute.
	  */
	 public final void reloadContacts() {
	        AppUtils.execute(new ContactsRefreshRunnable(this));
	    }
	 
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	     // Request code 2 reloads contacts only when the result says "newfriendisadd" is true.
	     if(2 == requestCode && Activity.RESULT_OK == resultCode){

	    	 if(data != null){
	    		boolean isAddFriend = data.getBooleanExtra("newfriendisadd", false);
	    		if(isAddFriend){//需要刷新
	    			requestContacts();
	    		}
	    	 }
	     }else if(1 == requestCode){// 好友信息返回
	    	 // A remark returned from the member info page is applied locally without a reload;
	    	 // any other result for code 1, including OK with no data, reloads the whole list.
	    	 if(Activity.RESULT_OK == resultCode && data != null){
	    		 
	    		String remarks = data.getStringExtra(getString(R.string.intent_key_name));
	    		String userId = data.getStringExtra(getString(R.string.intent_key_id));
	    		// Every friend with a matching user id gets the remark, so duplicates are all
	    		// updated.
	    		for (ContactBean bean : friendList) {
					if(userId.equals(bean.getUserId())){
						bean.setNoteName(remarks);
					}
				}
	    		
	    		// The list is re-sorted because a new remark may change a friend's place, then
	    		// displayList is rebuilt with the fixed entries first.
	    		ItemOrderComparator comparator = new ItemOrderComparator();
	    		Collections.sort(friendList,comparator);
	    		displayList.clear();
	    		displayList.addAll(0, systemEntries);
	    		displayList.addAll(friendList);
	    		adapter.buildLetterIndex();
	    		adapter.notifyDataSetChanged();
	    		
	    	 }else{

	    		new LoadContactsTask(ContactsActivity.this);
	    	 }
	     }
	     super.onActivityResult(requestCode, resultCode, data);
	 }


}
