/*
 * Text-entry screen for a post. WordCountWatcher updates countText as contentEdit changes, and the
 * complete button is handled by PostTextClickListener. submitPostsText starts a PostTextTask with
 * the text and an extra value.
 */
package com.quavalia.frog.sns.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class EditPostsTextActivity extends BaseActivity {
	EditText contentEdit;
	TextView countText;
	private TitleView titleView;

	final void submitPostsText(String text, String extra) {
		// The task takes extra before text, the reverse of this method's parameter order.
		new PostTextTask(this, extra, text);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_posts_edit_text;
	}

	@Override
	protected final void initViews() {
		
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_view);
		contentEdit = (EditText) findViewById(R.id.posts_edit_content);
		countText = (TextView) findViewById(R.id.posts_text_count);
		titleView.setTitle(getString(R.string.pleaseEnterYourConent));
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.complete),new PostTextClickListener(this));
		
		// The counter shows 6000 until the watcher sees the first change.
		countText.setText("6000");
		contentEdit.addTextChangedListener(new WordCountWatcher(this));
	}

	@Override
	protected final void loadData() {
		
	}
}
