/*
 * Lists an association's members with search and a letter index. The id comes from the extras.
 * initListeners sets up memberList, filteredList, the adapter and a footer line, and starts
 * MemberListLoadTask at once, so loadData stays empty. initData then attaches the item-click,
 * search, touch and letter listeners; each is built with this activity so it can reach the
 * activity's package-private fields.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.adapter.FriendAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.LetterIndexView;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会成员列表
 * 
 */
public class AssocitationMemberActivity extends BaseActivity {

	ListView memberListView;// 列表View
	List<UserBean> memberList;// 名片列表
	/**
	 * Kept apart from memberList, which is the list given to memberAdapter.
	 */
	List<UserBean> filteredList;// 筛选生成的好友列表
	FriendAdapter memberAdapter;// 适配器
	String associationId;// 协会ID
	TitleView titleView;// 协会标题
	/**
	 * Set to 1 in initListeners, before the first load task is created.
	 */
	int pageIndex;// 页数
	EditText searchEdit;// 搜索关键词
	TextView letterHint;// 字母提示
	private LetterIndexView letterIndexView;// 字母筛选

	private TextView footerView;
	UserBean selectedUser;
	AssociationApi associationService;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_association_members;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			associationId = extras.getString(getString(R.string.association_id));
		}
	}

	@Override
	protected final void initListeners() {
		pageIndex = 1;
		associationService=new AssociationApi();
		memberList = new ArrayList<UserBean>();
		filteredList = new ArrayList<UserBean>();
		titleView = (TitleView) findViewById(R.id.top_title);
		memberListView = (ListView) findViewById(R.id.list_view);
		letterIndexView = (LetterIndexView) findViewById(R.id.association_friend_index);
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		titleView.setTitleText(R.string.association_member);
		letterHint = (TextView) findViewById(R.id.association_friend_letter_hint);
		// 列表底部的加载提示
		footerView = new TextView(this);
		footerView.setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelOffset(R.dimen.normal_margin);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setTextColor(getResources().getColor(R.color.list_footer_text));
		// getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
		// avoid scaling it a second time.
		footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_footer_text_size));
		// The footer is added before setAdapter, which ListView requires on Android versions
		// before API 19.
		memberListView.addFooterView(footerView);
		memberAdapter = new FriendAdapter(memberList, this);
		memberListView.setAdapter(memberAdapter);
		new MemberListLoadTask(this);
		// The loading text is set right after the first load task is created.
		footerView.setText(getString(R.string.base_list_loadmore));
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		memberListView.setOnItemClickListener(new MemberItemClickListener(this));
		searchEdit.addTextChangedListener(new MemberSearchTextWatcher(this));
		memberListView.setOnTouchListener(new MemberTouchListener(this));
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView.setListener(new MemberLetterListener(this));
	}

	@Override
	protected final void loadData() {

	}

}
