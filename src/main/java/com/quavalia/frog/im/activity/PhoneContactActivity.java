/*
 * Lists the phone contacts held in the shared TApplication.imMessages through a StatusAdapter,
 * with a search field and item clicks. initListeners binds the views. It then either starts
 * PhoneContactLoadTask when the shared list is null or empty, or calls loadPhoneContacts straight
 * away. initData attaches the item click listener and the search watcher.
 */
package com.quavalia.frog.im.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.StatusAdapter;
import com.quavalia.frog.im.bean.PhoneContactBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class PhoneContactActivity extends BaseActivity {

    private TitleView titleBar;
    StatusAdapter contactAdapter;
    EditText searchInput;
    private ListView contactListView;
    /**
     * Copy of the shared list. The adapter set in loadPhoneContacts reads this copy, so later
     * changes to TApplication.imMessages only show after another reload.
     */
    ArrayList<PhoneContactBean> phoneContacts = new ArrayList<PhoneContactBean>();

    public PhoneContactActivity() {
        super();
    }

    /**
     * Refills phoneContacts from the shared list and replaces the adapter. PhoneContactListTask
     * starts only when there is at least one contact; with none, the not-uploaded toast is shown
     * instead.
     */
    final void loadPhoneContacts() {
        this.phoneContacts.clear();
        this.phoneContacts.addAll(TApplication.imMessages);
        this.contactAdapter = new StatusAdapter(this, this.phoneContacts);
        this.contactListView.setAdapter(this.contactAdapter);
        if(this.contactAdapter.getCount() > 0) {
            new PhoneContactListTask(this);
        }
        else {
            AppHelper.showToast(this, this.getString(R.string.un_uploaded_phone));
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        this.titleBar = (TitleView)this.findViewById(R.id.title_bar);
        this.contactListView = (ListView)this.findViewById(R.id.phone_contact_list);
        this.searchInput = (EditText)this.findViewById(R.id.query_contact_content);
        this.titleBar.setTitleText(R.string.phone_contact_text);
        // Temporary adapter over the shared list itself, used until loadPhoneContacts swaps in one
        // over the copy.
        this.contactAdapter = new StatusAdapter(this, TApplication.imMessages);
        this.contactListView.setAdapter(this.contactAdapter);
        if(TApplication.imMessages == null || TApplication.imMessages.size() <= 0) {
            new PhoneContactLoadTask(this);
        }
        else {
            this.loadPhoneContacts();
        }

    }

    @Override
    protected final void initData() {
        this.titleBar.showBackButton();
        this.contactListView.setOnItemClickListener(new PhoneContactItemClickListener(this));
        this.searchInput.addTextChangedListener(new PhoneContactSearchWatcher(this));
    }

    @Override
    protected final void loadData() {

    }
}
