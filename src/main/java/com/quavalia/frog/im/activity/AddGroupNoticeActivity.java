/*
 * Screen for writing a group notice with a title and a body. The group number comes from the
 * launch extras, and the title bar's send button is wired to an AddGroupNoticeClickListener that
 * holds this activity. submitNotice hands the work to a new AddGroupNoticeTask built from this
 * activity.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class AddGroupNoticeActivity extends BaseActivity {
    private TitleView titleView;
    EditText titleInput;
    EditText contentInput;
    String groupId;
    String draftTitle;
    String draftContent;

    int maxTitleLength = 4;
    int maxContentLength = 15;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_grouptime;
    }

    @Override
    protected final void initViews() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, groupId stays null.
        if (bundle != null) {
            groupId = bundle.getString(getString(R.string.intent_key_group_number));
        }
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText(R.string.addannoucement_title);

        titleInput = (EditText) findViewById(R.id.edit_title);
        contentInput = (EditText) findViewById(R.id.edit_content);
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightButtonWithText(R.string.send,
                new AddGroupNoticeClickListener(this));
    }

    @Override
    protected final void loadData() {
    }

    public final void submitNotice() {
        new AddGroupNoticeTask(this);
    }
}
