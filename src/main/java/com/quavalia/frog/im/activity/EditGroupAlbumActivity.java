/*
 * Edit screen for one group album, identified by the group and album ids from the intent. The
 * title bar's save button gets AlbumSaveClickListener and the lower button gets
 * AlbumDeleteClickListener. The static helpers validateInput, updateAlbum and deleteAlbum take the
 * activity as an argument and start the matching tasks.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/**
 * @ClassName: EditGroupAlbumActivity
 * @Description:编辑群相册
 */
public class EditGroupAlbumActivity extends BaseActivity {
    /**
     * 标题
     */
    EditText titleEdit;
    /**
     * 描述
     */
    EditText descEdit;

    /**
     * 保存
     */
    private Button saveButton;

    String groupId;
    String albumId;
    private TitleView titleView;

    /**
     * Starts UpdateGroupAlbumTask with the given title and content and performs no checks of its
     * own.
     */
    static void updateAlbum(EditGroupAlbumActivity activity, String title, String content) {
        new UpdateGroupAlbumTask(activity, title, content);
    }

    /**
     * 标题和描述都不为空
     */
    static boolean validateInput(EditGroupAlbumActivity activity) {
        // Both fields are trimmed first, so a field holding only spaces yields the same string as
        // an empty one.
        String title = activity.titleEdit.getText().toString().trim();
        String desc = activity.descEdit.getText().toString().trim();
        // True only when both the trimmed title and the trimmed description pass the check.
        return !com.github.mikephil.charting.charts.g.a(title) && !com.github.mikephil.charting.charts.g.a(desc);
    }

    static void deleteAlbum(EditGroupAlbumActivity activity, String groupId, String albumId) {
        new DeleteGroupAlbumTask(activity, groupId, albumId);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_edit_groupalbum;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString without a default is used here, so either id is null when its key is
            // missing.
            groupId = bundle.getString(getString(R.string.intent_key_group_number));
            albumId = bundle.getString(getString(R.string.intent_key_group_album_id));
        }

    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleEdit = (EditText) findViewById(R.id.edit_album_title);
        descEdit = (EditText) findViewById(R.id.edit_album_desc);
        saveButton = (Button) findViewById(R.id.button_add_album);
        titleView.setTitleText(R.string.edit_grouop_album);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightButtonWithText(R.string.save, new AlbumSaveClickListener(this));
        // The lower button, stored as saveButton, is wired to the delete listener.
        saveButton.setOnClickListener(new AlbumDeleteClickListener(this));
    }
}
