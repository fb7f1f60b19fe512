/*
 * A text chat screen with a single peer. It reads the peer's id and name from the extras and loads
 * messages into messages through LoadMessagesTask on the app's shared thread pool.
 * ServiceMessageAdapter shows them inside a pull-to-refresh list. Typed text goes out through
 * PrepareMessageRunnable, and a successful result for request 14 clears and reloads the history.
 * Resuming the screen cancels a fixed notification.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ServiceMessageAdapter;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.NotificationHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class ServiceChatActivity extends BaseActivity implements View.OnClickListener {

    TitleView titleView;
    PullToRefreshListView listView;
    private Button sendButton;
    private CustomEditText inputEdit;
    ChatDao chatManager;
    String peerJid;
    String peerName;
    ArrayList<ChatShowBean> messages;
    ServiceMessageAdapter adapter;
    /**
     * Page counter, reset to 0 whenever the history is reloaded from the start.
     */
    int pageNo;
    Handler handler = new ServiceChatHandler(this);
    /**
     * Reset to false on every activity result, and set true only when request 14 returns OK with a
     * true success extra.
     */
    private boolean needRefresh = true;

    /**
     * The task gets the activity, the shared thread pool and the id to load from. Nothing is
     * returned to the caller.
     */
    private void loadMessages(String lastId) {
        LoadMessagesTask task = new LoadMessagesTask(this,
                TApplication.threadPool, lastId);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_service_chat;
    }

    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        // Adds nothing to the base class's handling.
        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void initViews() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The value under the portrait key is used as the peer id. Both fields fall back to ""
            // when their extra is absent.
            peerJid = extras.getString(
                    this.getString(R.string.extra_portrait), "");
            peerName = extras.getString(
                    this.getString(R.string.extra_user_name), "");
        }
    }

    @Override
    protected final void initListeners() {
        chatManager = new ChatDao();
        pageNo = 0;
        messages = new ArrayList<ChatShowBean>();

        titleView = (TitleView) findViewById(R.id.title_bar);

        // 初始化ListView
        listView = (PullToRefreshListView) findViewById(R.id.chat_listview);
        inputEdit = (CustomEditText) findViewById(R.id.edittext);
        sendButton = (Button) findViewById(R.id.button1);

        titleView.setTitleText(R.string.title_activity_service_chat);

        adapter = new ServiceMessageAdapter(this, listView, messages);
        ((ListView) this.listView.getContentView()).setAdapter(adapter);
        // Loading starts only after the adapter is attached, with "-110" as the starting id.
        loadMessages("-110");
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();

        ((ListView) listView.getContentView())
                .setOnTouchListener(new ServiceChatTouchListener(this));
        sendButton.setOnClickListener(this);
        titleView.setRightImageButton(R.drawable.select_user,
                new ServiceChatUserInfoListener(this));
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so a result for any other request, or a result that is not OK, leaves no
        // refresh pending.
        needRefresh = false;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 14:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        needRefresh = data.getBooleanExtra(
                                getString(R.string.extra_success), false);
                        if (needRefresh) {
                            // 刷新
                            messages.clear();
                            // The reload mirrors initListeners: an empty list, page 0 and the
                            // starting id "-110". A redraw of the now-empty list follows.
                            pageNo = 0;
                            loadMessages("-110");
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                // 发送文字
                String content = inputEdit.getText().toString().trim();
                // When g.a returns false for the trimmed text, the text is queued through
                // AppUtils.execute as a PrepareMessageRunnable. The title view then hides the
                // keyboard and the box is cleared. Otherwise a toast with the input_message_info
                // string appears and the text stays.
                if (!com.github.mikephil.charting.charts.g.a(content)) {
                    PrepareMessageRunnable pmr = new PrepareMessageRunnable(this, content);
                    AppUtils.execute(pmr); // 发送
                    titleView.hideKeyboard(false);
                    inputEdit.setText("");
                } else {
                    AppHelper.showToast(ServiceChatActivity.this,
                            getString(R.string.input_message_info));
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        NotificationHelper helper = new NotificationHelper();
        // Cancels the notification posted under this fixed id every time the screen resumes,
        // before the base onResume runs.
        helper.cancelNotification(this, 19900123);
        super.onResume();
    }
}
