/*
 * Lists the group members handed over by the previous screen, with a search field and a letter
 * index. initViews reads the member list from the extras, copies it into filteredMembers, and
 * binds a ContactsAdapter to the original list. initListeners then attaches item-click,
 * text-watch, touch and letter-index listeners, each built with this activity so it can reach
 * these fields.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.im.adapter.ContactsAdapter;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.LetterIndexView;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity
  extends BaseActivity
{
  TitleView titleView;
  EditText searchEdit;
  private LetterIndexView letterIndexView;
  TextView letterHint;
  ListView memberListView;
  List<UserBean> members;
  /**
   * A second list that holds the same entries as members at the start. The adapter is given
   * members itself, not this copy.
   */
  List<UserBean> filteredMembers;
  ContactsAdapter memberAdapter;
  UserBean firstMember;
  
  public GroupMemberActivity() {}
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_group_member;
  }
  
  @Override
  protected final void initData()
  {
  }
  
  @Override
  protected final void initViews()
  {
    // BaseActivity sets up the views first: the member list extra is read before them.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // Requires the member list extra; it is copied below and the adapter is bound to it.
      // firstMember stays null for an empty list.
      this.members = ((ArrayList)localBundle.getSerializable(getString(R.string.intent_key_member_list)));
      if (this.members.size() > 0) {
        this.firstMember = this.members.get(0);
      }
    }
    new ChatDao();
    this.filteredMembers = new ArrayList<UserBean>();
    // addAll needs members to be set, so starting this screen without extras throws a
    // NullPointerException here.
    this.filteredMembers.addAll(this.members);
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.memberListView = ((ListView)findViewById(R.id.group_listview));
    this.letterIndexView = ((LetterIndexView)findViewById(R.id.view_LetterIndexView));
    this.searchEdit = ((EditText)findViewById(R.id.edit_search));
    this.titleView.setTitleText(R.string.group_member);
    this.letterHint = ((TextView)findViewById(R.id.activity_contacts_txt_letter));
    this.memberAdapter = new ContactsAdapter(this.members, this);
    this.memberListView.setAdapter(this.memberAdapter);
  }
  
  @Override
  protected final void initListeners()
  {
    this.titleView.showBackButton();
    // Item taps, search text, list touches and the letter index are each handled by a class built
    // with this activity.
    this.memberListView.setOnItemClickListener(new MemberInfoItemClickListener(this));
    this.searchEdit.addTextChangedListener(new GroupMemberFilterWatcher(this));
    this.memberListView.setOnTouchListener(new GroupMemberTouchListener(this));
    // The letter index starts visible, made so here rather than in initViews.
    this.letterIndexView.setVisibility(0);
    this.letterIndexView.setListener(new GroupMemberIndexListener(this));
  }
  
  @Override
  protected final void loadData() {}
}
