/*
 * Shows a titled screen with a back button above a list that pairs each payment question with its
 * answer, both read from string-array resources and handed to a two-string adapter.
 */
package com.quavalia.frog.activities.activity;

import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.StringPairAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/**
 * 支付遇到问题：常见问题与解答列表。问题与解答是两个平行的字符串数组。
 */
public class PayProblemActivity extends BaseActivity {

	private TitleView titleView;
	private ListView problemList;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_pay_problem;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {
		// The views are looked up here rather than in initViews, and initData uses both fields, so
		// it relies on this method having run first.
		titleView = (TitleView) findViewById(R.id.title_view);
		problemList = (ListView) findViewById(R.id.listview_pay_problem);
	}

	@Override
	protected final void initData() {
		titleView.setTitleText(R.string.pay_problem);
		titleView.showBackButton();
		problemList.setAdapter(new StringPairAdapter(this,
				getResources().getStringArray(R.array.pay_problem_questions),
				getResources().getStringArray(R.array.pay_problem_answers)));
	}

	@Override
	protected final void loadData() {
	}
}
