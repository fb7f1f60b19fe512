/*
 * Shows a group's stored chat history one page at a time, with first, previous, next, last and
 * refresh buttons. initListeners binds the views, wires an adapter to the records list, starts a
 * page-count task and a record load, and then sets the button states. initData attaches the click
 * listeners afterwards. currentPage, totalPages and records are package-visible state shared with
 * the helper tasks, each of which is given this activity, and a page click only changes
 * currentPage before records are requested again.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ChatAdapter;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class GroupChatRecord extends BaseActivity implements View.OnClickListener {

  private TitleView titleView;
  private ListView listView;
  private ImageButton firstPageButton;
  private ImageButton prevPageButton;
  private ImageButton nextPageButton;
  private ImageButton lastPageButton;
  private ImageButton refreshButton;
  ChatAdapter adapter;
  ChatDao recordStore;
  String groupId;
  /**
   * The adapter is built over this same list, so changing the list in place changes what the list
   * view shows.
   */
  ArrayList<ChatShowBean> records = new ArrayList<ChatShowBean>();
  /**
   * Zero-based page index.
   */
  int currentPage;
  int totalPages;

  /**
   * A button is clickable exactly when it is selected, so refreshPageButtons controls both look
   * and clickability through the selected flag.
   */
  private static void setButtonClickable(final ImageButton b) {
    if (b.isSelected()) {
      b.setClickable(true);
    } else {
      b.setClickable(false);
    }
  }

  static void showDeleteDialog(GroupChatRecord record) {
    AppUtils.showConfirmDialog(record, record.getString(R.string.prompt), record.getString(R.string.activity_chat_grouop_clear_tips),
        new GroupChatDeleteDialogListener(record));
  }

  private void setPageButtonsSelected(final boolean selected) {
    lastPageButton.setSelected(selected);
    firstPageButton.setSelected(selected);
    prevPageButton.setSelected(selected);
    nextPageButton.setSelected(selected);
  }

  // The page argument is ignored; the page always goes back to the first one.
  static void loadPage(GroupChatRecord record, int page) {
    record.currentPage = 0;
  }

  private void requestRecords() {
    new GroupChatRecordLoadTask(this, TApplication.threadPool);
  }

  final void refreshPageButtons() {
    // Every button starts selected, and the branches below only deselect. Example: with totalPages
    // 3, currentPage 0 leaves only next and last on, currentPage 1 leaves all four on, and
    // currentPage 2 turns off next and last. With 0 or 1 pages all four are off.
    setPageButtonsSelected(true);

    // 0page
    if (totalPages == 0) {
      // 无记录,全部禁止点击; //
      setPageButtonsSelected(false);
    } else if (totalPages == 1) {
      // 一页,全部禁止点击 //
      setPageButtonsSelected(false);
    } else if (totalPages > 1 && currentPage == 0) {
      // 第一页按钮 关闭
      firstPageButton.setSelected(false);
      prevPageButton.setSelected(false);
    } else if (totalPages > 1 && currentPage < totalPages - 1) {
      // 再中间
      setPageButtonsSelected(true);
    } else if (totalPages > 1 && currentPage == totalPages - 1) {
      nextPageButton.setSelected(false);
      lastPageButton.setSelected(false);
    }
    setButtonClickable(firstPageButton);
    setButtonClickable(prevPageButton);
    setButtonClickable(nextPageButton);
    setButtonClickable(lastPageButton);
  }

  static void deleteAllRecords(GroupChatRecord record) {
    AppUtils.execute(new DeleteGroupChatTask(record));
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_chat_history;
  }

  @Override
  protected final void initViews() {
    Bundle arguments = getIntent().getExtras();
    if (arguments != null) {
      // The extra defaults to an empty string, but groupId stays null when the intent has no
      // extras at all.
      groupId = arguments.getString(getString(R.string.string_extra_group_id), "");
    }

  }

  @Override
  protected final void initListeners() {
    currentPage = 0;
    recordStore = new ChatDao();
    titleView = (TitleView) findViewById(R.id.titleView);
    listView = (ListView) findViewById(R.id.mListView);
    firstPageButton = (ImageButton) findViewById(R.id.firstPageButton);
    prevPageButton = (ImageButton) findViewById(R.id.prevPageButton);
    nextPageButton = (ImageButton) findViewById(R.id.nextPageButton);
    lastPageButton = (ImageButton) findViewById(R.id.lastPageButton);
    refreshButton = (ImageButton) findViewById(R.id.refreshButton);
    titleView.setTitleText(R.string.record_group_chat);
    adapter = new ChatAdapter(GroupChatRecord.this, records, true);
    listView.setAdapter(adapter);

    // The count goes through AppUtils.execute, so totalPages may still be its initial 0 when
    // refreshPageButtons runs below, and that leaves every page button unclickable.
    AppUtils.execute(new CountGroupChatPagesTask(this));
    requestRecords();
    refreshPageButtons();
  }

  @Override
  protected final void initData() {
    titleView.showBackButton();
    refreshButton.setOnClickListener(new RecordClickListener(this));
    firstPageButton.setOnClickListener(this);
    prevPageButton.setOnClickListener(this);
    nextPageButton.setOnClickListener(this);
    lastPageButton.setOnClickListener(this);
  }

  @Override
  protected final void loadData() {}

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.firstPageButton:
        // Prev and next keep currentPage in range here, and refreshPageButtons also makes the
        // edge buttons unclickable. Example: with totalPages 3, last sets currentPage to 2.
        currentPage = 0;
        Logger.log("\u9996\u9875");
        break;
      case R.id.prevPageButton:
        currentPage = Math.max(currentPage - 1, 0);
        Logger.log("\u4e0a\u4e00\u9875");
        break;
      case R.id.nextPageButton:
        // The outer Math.max keeps the page at 0 when totalPages is 0. Otherwise next stops at the
        // last page, so currentPage 2 of 3 stays 2.
        currentPage = Math.max(0, Math.min(currentPage + 1, totalPages - 1));
        Logger.log("\u4e0b\u4e00\u9875");
        break;
      case R.id.lastPageButton:
        currentPage = totalPages - 1;
        Logger.log("\u5c3e\u9875");
        break;
      default:
        break;
    }
    // Every click, including ids not matched above, starts a new GroupChatRecordLoadTask.
    requestRecords();
    Logger.log("\u5f53\u524d\u9875\u6570==\u3009" + currentPage);
  }
}
