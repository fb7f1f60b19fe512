/*
 * Chat panel for one activity. The constructor inflates the layout, binds messages to a
 * ChatMessageListAdapter, starts loading history page 0 and wires helper listeners. Each listener
 * keeps a reference to this view and works on its package-private fields. Sending goes through
 * SendMessageTask. When the activity's chat type is "0", the send button first runs SendJoinTask,
 * which sends the typed text once joining succeeds. A pull-down loads another history page by
 * incrementing page.
 */
package com.quavalia.frog.activities.chatroom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ChatMessageListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * describe:显示活动聊天
 */
public final class ChatView extends RelativeLayout implements View.OnClickListener, OnPullRefreshListener {

    /**
     * Message list given to the adapter. Every append in this package (history load, local send
     * copy, addMessage, addMessageAndSend) is followed by buildDateIndex and notifyDataSetChanged.
     */
    ArrayList<ActivityExtraBean> messages;
    ActivitiesBean activityInfo;
    Context context;
    ChatMessageListAdapter adapter;
    /**
     * SendMessageTask posts messages through this; history reads and saves go through chatApi
     * instead.
     */
    ActivityApi activitiesRepository;
    PullToRefreshListView listView;
    CustomEditText inputField;
    private ImageButton faceButton;
    FaceView faceView;
    Button sendButton;
    /**
     * History page to request next from chatApi. It is 0 after construction and goes up by one on
     * each pull-down.
     */
    int page;
    ChatMessageDao chatApi;

    public ChatView(final Context context, final ActivitiesBean info) {

        super(context);

        messages = new ArrayList<ActivityExtraBean>();

        activityInfo = info;

        this.context = context;

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(LayoutInflater.from(context).inflate( R.layout.act_chat_view,null), p);

        page = 0;
        activitiesRepository = new ActivityApi();
        chatApi = new ChatMessageDao();

        listView = (PullToRefreshListView) findViewById(R.id.tm_activities_chat_listview);
        inputField = (CustomEditText) findViewById(R.id.et_activities_input);
        faceButton = (ImageButton) findViewById(R.id.ib_activities_face);
        faceView = (FaceView) findViewById(R.id.fv_activities_face);
        sendButton = (Button) findViewById(R.id.btn_activities_send);

        adapter = new ChatMessageListAdapter(this.context, messages, listView);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        // This starting style matches the empty-input style that SendButtonStyleWatcher applies.
        sendButton.setBackgroundResource(R.drawable.btn_xml_foucs_off);
        sendButton.setTextColor(getResources().getColor(R.color.color_activities_send_btn));

        // Starts while page is still 0, so its result clears messages and then fills them; the
        // scroll and refresh listeners are attached after this.
        loadChatList();

        ((ListView) listView.getContentView()).setOnScrollListener(new ChatScrollListener(this));
        inputField.setOnClickListener(new FaceHideClickListener(this));
        inputField.addTextChangedListener(new SendButtonStyleWatcher(this));
        inputField.setPasteListener(new PasteListener(this));
        faceView.setOnItemSelectedCallback(new FaceSelectListener(this));
        faceView.setDeleteClickListener(new DeleteKeyClickListener(this));
        faceButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        listView.setRefreshListener(this);
    }


    /**
     * describe: 加载聊天列表
     */
    private void loadChatList() {

        new ChatHistoryLoadTask(this, TApplication.threadPool);
    }

    /**
     * describe: 发送消息
     */
    final void sendMessage(final String status, final String text, final String exData) {

        new SendMessageTask(this, exData, text, status);
    }

    /**
     * describe:获取软键盘焦点并隐藏软键盘
     */
    final void hideKeyboard() {

        // context must be an Activity. The keyboard is hidden only when a view holds focus and the
        // input method is active, using that view's window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (((Activity) context).getCurrentFocus() != null) {
            if (imm.isActive())
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows a message locally without any network request, using the same append, index, scroll
     * and notify steps as the history load.
     */
    @SuppressWarnings("unused")
    public final void addMessage(final ActivityExtraBean message) {

        messages.add(message);
        adapter.buildDateIndex();
        ((ListView) listView.getContentView()).setSelection(messages.size());
        adapter.notifyDataSetChanged();
    }

    public final void addMessageAndSend(final ActivityExtraBean message, final String exData) {

        messages.add(message);
        adapter.buildDateIndex();
        ((ListView) listView.getContentView()).setSelection(messages.size());
        adapter.notifyDataSetChanged();

        // Sends with status "1" and empty text after the message is already on screen.
        sendMessage("1", "", exData);
    }

    @Override
    public final void onPullDown() {

        // Each pull-down requests the next page, and ChatHistoryLoadTask appends it after the
        // existing messages.
        page++;
        loadChatList();
    }

    @Override
    public final void onPullUp() {

    }

    /**
     * describe: 表情按钮与发送按钮的点击事件
     */
    @Override
    public final void onClick(final View v) {

        switch (v.getId()) {
            case R.id.ib_activities_face:
                hideKeyboard();
                faceView.setVisibility(VISIBLE);
                break;
            case R.id.btn_activities_send:

                // Chat type "0" goes through SendJoinTask, which sends the typed text itself after
                // a successful join; the text is not sent here.
                if (activityInfo.getChatType().equals("0")) {

                    String userId = TApplication.dataManager.getUserNo();
                    String activityId = activityInfo.getId();

                    new SendJoinTask(this, userId, activityId, "1");

                } else {
                    String content = inputField.getText().toString();
                    // When g.a(content) returns true, nothing is sent and only the empty-message
                    // alert appears.
                    if (com.github.mikephil.charting.charts.g.a(content)) {
                        AppHelper.showToast(context, context.getString(R.string.alert_message_empty));
                    } else {
                        sendMessage("0", content, "");
                        // SendMessageTask already holds content, so clearing the field afterwards
                        // does not change what is sent. The empty text also resets the send button
                        // style through SendButtonStyleWatcher.
                        inputField.setText("");
                        hideKeyboard();
                        if (faceView.isShown()) {
                            faceView.setVisibility(View.GONE);
                        }
                    }


                }

                break;
            default:
                break;
        }
    }
}
