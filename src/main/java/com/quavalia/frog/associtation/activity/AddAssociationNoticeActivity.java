/*
 * Screen for writing a notice for one association. It reads the association id from the launching
 * intent and finds the title and content inputs. It also puts a text button on the title bar that
 * is wired to AddNoticeClickListener. submitNotice hands the work to AddNoticeTask, which is given
 * this activity.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/**
 * 添加学会/兴趣组公告
 *
 */
public class AddAssociationNoticeActivity extends BaseActivity {
    /**
     * 标题视图
     */
    private TitleView titleView = null;
    /**
     * 公告标题输入
     */
    EditText titleEdit = null;
    /**
     * 公告内容输入
     */
    EditText contentEdit = null;

    String associationId = null;

    String noticeTitle = null;

    String noticeContent = null;

    int titleMaxLength = 4;

    int contentMaxLength = 15;

    @Override
    protected final int getLayoutId() {
        return R.layout.association_add_notice_layout;
    }

    @Override
    protected final void initViews() {
        // With no extras, associationId stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.associationId = bundle
                    .getString(getString(R.string.class_string_key_associationid));
        }
    }

    @Override
    protected final void initListeners() {
        this.titleView = (TitleView) findViewById(R.id.title);
        this.titleView.setTitleText(R.string.add_notice_title);
        this.titleEdit = (EditText) findViewById(R.id.add_notice_title_edit);
        this.contentEdit = (EditText) findViewById(R.id.add_notice_content_edit);
    }

    @Override
    protected final void initData() {
        // Uses titleView, which is found in initListeners, so that method has to run before this
        // one.
        this.titleView.showBackButton();
        this.titleView.setRightButtonWithText(R.string.class_string_title_button,
                new AddNoticeClickListener(this));
    }

    @Override
    protected final void loadData() {
    }

    /**
     * 提交公告申请
     */
    public final void submitNotice() {
        // The task receives this activity, and the instance is not kept here.
        new AddNoticeTask(this);
    }

}
