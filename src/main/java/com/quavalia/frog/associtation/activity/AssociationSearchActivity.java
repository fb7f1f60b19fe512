/*
 * Searches associations by keyword and shows the results in a pull-to-refresh list. A keyword
 * passed in the extras is put in the search box and searched at once. Otherwise a search starts
 * from SearchEditorActionListener, from startSearch or from a pull. Each search constructs an
 * AssociationSearchTask with this activity. Pull-down resets pageIndex to 1 and pull-up leaves it
 * as it is, and taps on results go to SearchItemClickListener.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.adapter.AssociationAdapter;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会搜索
 * 
 */
public class AssociationSearchActivity extends BaseActivity implements OnPullRefreshListener {
	TitleView titleView;// 标题View
	PullToRefreshListView listView;// 列表View
	EditText searchEdit;// 搜索输入
	String keyword;// 关键词
	/**
	 * Optional id from the extras; it stays null when none is passed.
	 */
	String associationId=null;// 协会Id
	List<AssociationBean> resultList;// 协会列表
	int pageIndex;// 页数
	AssociationApi associationService;
	AssociationAdapter resultAdapter;

	/** 开始搜索 */
	static void startSearch(AssociationSearchActivity activity) {
		// Static so package helpers can start a search given only the activity.
		new AssociationSearchTask(activity);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_association_search;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			keyword = bundle.getString(getString(R.string.association_keywords));// 关键词
			associationId=bundle.getString(getString(R.string.association_id));
		}
	}

	@Override
	protected final void initListeners() {
		pageIndex = 1;
		associationService=new AssociationApi();
		titleView = (TitleView) findViewById(R.id.top_title);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		resultList = new ArrayList<AssociationBean>();
		resultAdapter=new AssociationAdapter(this, resultList);
		((ListView)listView.getContentView()).setAdapter(resultAdapter);
		titleView.setTitleText(R.string.association_search);
		// 有关键词
		if(keyword!=null&&keyword.length()>0){
			// A null or empty keyword skips the automatic search, and the list stays empty until
			// the user acts.
			searchEdit.setText(keyword);// 显示关键词
			new AssociationSearchTask(this);
		}
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		listView.setRefreshListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		((ListView)listView.getContentView()).setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	protected final void loadData() {

	}
	
	@Override
	public final void onPullDown() {
		pageIndex = 1;
		new AssociationSearchTask(this);
	}

	@Override
	public final void onPullUp() {
		// Pull-up keeps the current pageIndex.
		new AssociationSearchTask(this);
	}
}
