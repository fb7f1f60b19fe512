/*
 * Lets the user pick contacts. initViews sets type and userJid from the extras. initListeners
 * shows a loading row, creates the contact lists and a ContactListAdapter over allContacts, then
 * creates SelectContactsLoadTask. initData wires the title confirm button, item taps, search text,
 * the confirm button and the letter index to their listeners. toggleSelectAll switches, by way of
 * selectAll, between selecting every contact in allContacts and clearing the adapter's selection.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.im.adapter.ContactListAdapter;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.LetterIndexView;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class SelectContactsActivity extends BaseActivity {

	private TitleView titleView;
	ListView contactListView;
	ContactListAdapter adapter;
	EditText searchEdit;
	private Button confirmButton;
	private LetterIndexView letterIndexView;
	TextView emptyText;
	private View loadingView;
	LinearLayout container;
	/**
	 * Null until initListeners sets an empty list; toggleSelectAll needs it set.
	 */
	ArrayList<ContactBean> allContacts = null;
	/**
	 * Contacts currently shown; toggleSelectAll keys selections by positions in this list.
	 */
	ArrayList<ContactBean> displayedContacts;
	String type = "";
	String userJid = "";
	/**
	 * True after toggleSelectAll has selected everything, so the next call clears instead.
	 */
	boolean selectAll = false;

	/** Selects all contacts, or clears the selection if all were selected. */
	static void toggleSelectAll(SelectContactsActivity activity) {
		// Each contact's key is its position in displayedContacts, found by indexOf. indexOf
		// compares with equals and gives -1 for a contact that is not in that list. Example: with
		// allContacts [A, B] and displayedContacts [B], B is put under 0 and A under -1.
		if (!activity.selectAll) {
			for (int i = 0; i < activity.allContacts.size(); i++) {
				activity.adapter.selectedItems.put(activity.displayedContacts.indexOf(activity.allContacts.get(i)), activity.allContacts.get(i));
			}
			activity.selectAll = true;
		} else {
			activity.adapter.selectedItems.clear();
			activity.selectAll = false;
		}
		// Both branches end here, so the rows are rebound after selectedItems changes.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_select_contact;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// type stays "" when there are no extras. A null from getString matches no branch
			// below.
			type = extras.getString(getString(R.string.extra_type));
		}
		// type can be "1" only when extras was present, so this second read of extras cannot see
		// null. Type "1" takes the group id, and "2", "3" and "4" build the user's own id as
		// userNo@serviceName. For example, userNo 1001 and service name "host" give "1001@host".
		// Any other type leaves userJid as "".
		if ("1".equals(type)) {
			userJid = extras.getString(getString(R.string.extra_group_id));
		} else if ("2".equals(type) || "3".equals(type) || "4".equals(type)) {
			userJid = TApplication.dataManager.getUserNo() + "@" + ConnectionManager.connection.getServiceName();
		}
	}

	@Override
	protected final void initListeners() {
		new ListItemViewFactory();
		// The loading row is built with the application context and added to container before the
		// load task is created.
		loadingView = ListItemViewFactory.createItemView(
				getApplicationContext(), R.drawable.ic_loading, "",
				getString(R.string.ch_loading), 0, null);
		titleView = (TitleView) findViewById(R.id.title_bar);
		contactListView = (ListView) findViewById(R.id.listView1);
		letterIndexView = (LetterIndexView) findViewById(R.id.letterIndexView);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		container = (LinearLayout) findViewById(R.id.container);
		emptyText = (TextView) findViewById(R.id.txtEmptyText);
		container.addView(loadingView);

		// 初始化数据
		allContacts = new ArrayList<ContactBean>();
		displayedContacts = new ArrayList<ContactBean>();

		titleView.setTitleText(R.string.ch_select_contact);

		adapter = new ContactListAdapter(this, allContacts);
		contactListView.setAdapter(adapter);

		// Created only after allContacts, displayedContacts and the adapter exist.
		SelectContactsLoadTask selectContactsLoadTask = new SelectContactsLoadTask(
				this);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.ch_confirm,
				new SelectContactsConfirmListener(this));
		contactListView
				.setOnItemClickListener(new SelectContactsItemClickListener(this));
		searchEdit
				.addTextChangedListener(new SelectContactsTextWatcher(this));
		confirmButton.setOnClickListener(new SelectContactsClickListener(this));
		// The letter index is shown here, and its touches go to SelectContactsIndexListener.
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView
				.setListener(new SelectContactsIndexListener(this));

	}

	@Override
	protected final void loadData() {

	}
}
