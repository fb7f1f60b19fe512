/*
 * Builds the conversation tab: it inflates chat_list, wires the title bar, list, search box and
 * loading view to listener classes in this package, and starts background loaders that fill shared
 * lists and counters. NewFriendCountLoader stores newFriendCount and then calls refreshGroups.
 * GroupNoticeLoader then adds that count to the unread group notice count to set the title badge.
 * ChatListLoader fills allChats and chats and broadcasts the unread message total. The loaders and
 * listeners read this view's package-private fields directly.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ConversationAdapter;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

/**
 * 主界面第三个标签页（好友/消息）：会话列表，标题栏右侧进入通讯录。
 * Conversation list. allChats holds everything loaded. chats is what the adapter shows, narrowed
 * by search. backupChats is the snapshot searches run on. searchResults is scratch space for one
 * search.
 */
public final class FriendsView extends RelativeLayout {
    Context context;
    TitleView titleView;
    ListView listView;
    EditText searchEditText;
    public ConversationAdapter adapter;
    public ArrayList<ChatListBean> allChats;
    public ArrayList<ChatListBean> chats;
    public ArrayList<ChatListBean> searchResults;
    public ArrayList<ChatListBean> backupChats;
    ChatDao chatDao;
    LinearLayout emptyView;
    /**
     * Written by NewFriendCountLoader and read by GroupNoticeLoader, so it holds a real count only
     * once refreshFriends has finished.
     */
    int newFriendCount = 0;

    private View loadingView;

    public FriendsView(Context context) {
        super(context);
        ListItemViewFactory f = new ListItemViewFactory();
        // The loading item is added inside emptyView below, so it shows whenever the empty view
        // does; clicking it hides the keyboard.
        loadingView = f.createItemView(context, R.drawable.list_hint_icon,
                context.getString(R.string.loading), "", 0, null);

        this.chatDao = new ChatDao();
        this.allChats = new ArrayList<ChatListBean>();
        this.chats = new ArrayList<ChatListBean>();
        this.searchResults = new ArrayList<ChatListBean>();
        this.backupChats = new ArrayList<ChatListBean>();

        this.context = context;
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.chat_list, null);
        // The layout is inflated without a parent and then added with match-parent params, so it
        // fills this view.
        addView(view, layoutParams);

        this.titleView = (TitleView) findViewById(R.id.title_view);
        this.listView = (ListView) findViewById(R.id.conversation_list);
        this.searchEditText = (EditText) findViewById(R.id.search_input);
        this.emptyView = (LinearLayout) findViewById(R.id.empty_layout);
        this.emptyView.addView(loadingView);

        this.titleView.setTitleText(R.string.activity_message_title);
        this.titleView.setRightButton(this.context.getString(R.string.contact_add),
                new ContactsOpenListener(this));
        this.listView.setOnItemClickListener(new ChatItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ChatItemLongClickListener(
                this));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        this.listView.setOnTouchListener(new TouchHideListener(this));
        this.loadingView.setOnClickListener(new ClickHideListener(this));
        // An adapter is installed over the still-empty chats list here. ChatListLoader later sees
        // a non-null adapter and only notifies it instead of building a new one.
        this.adapter = new ConversationAdapter(this.context,
                this.chats);
        this.listView.setAdapter(this.adapter);
        // Nothing is loaded unless dataManager exists and a user is logged in. Otherwise
        // refreshMessages has to be called later.
        if (TApplication.dataManager != null) {
            if (TApplication.dataManager.isLogin()) {
                // refreshFriends is started before refreshMessages, and refreshFriends in turn
                // starts refreshGroups once its count is stored.
                refreshFriends();
                refreshMessages();
            }
        }
    }

    /**
     * 获取聊天列表
     */
    public void refreshMessages() {
        // Only constructs the loader on the shared thread pool; no reference to it is kept.
        new ChatListLoader(this, TApplication.threadPool);
    }

    /** 重新统计未读群通知 */
    public void refreshGroups() {
        // The badge total uses whatever newFriendCount is stored when the loader finishes, so
        // calling this alone reuses the last friend count.
        new GroupNoticeLoader(this, TApplication.threadPool);
    }

    /** 重新统计新朋友请求，完成后接着统计群通知 */
    public void refreshFriends() {
        new NewFriendCountLoader(this, TApplication.threadPool);
    }
}
