/*
 * Paged loader for ServiceChatActivity. The background step reads 20 messages for targetId at the
 * activity's current pageNo. onResult merges them into activity.messages, refreshes the adapter
 * and advances pageNo. pageNo is the shared cursor: 0 means a first load that replaces the list,
 * and higher values append.
 */
package com.quavalia.frog.im.activity;

import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 消息列表后台加载任务。
 *
 * 从本地数据库加载指定页的聊天消息记录，
 * 追加到消息列表后刷新聊天列表。加载完成后更新分页计数器。
 */
final class LoadMessagesTask extends BackgroundWorker
{
    /** 所属 ServiceChatActivity 的引用 */
    private ServiceChatActivity activity;

    /** 目标对象 ID */
    private final String targetId;

    LoadMessagesTask(ServiceChatActivity activity, ExecutorService executor, String targetId)
    {
        super(executor);
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    protected final void onPrepare()
    {
    }

    /**
     * 加载完成后，将数据合并到 UI 列表并刷新，聊天列表滚动到最后一条。
     * 非首页且没有数据时给出提示。
     */
    @Override
    protected final void onResult(Object result)
    {
        ArrayList<ChatShowBean> lists = (ArrayList<ChatShowBean>) result;

        // An empty page after the first shows a no-data toast; an empty first page stays silent.
        if (activity.pageNo > 0 && lists.size() <= 0) {
            AppHelper.showToast(activity, activity.getString(R.string.error_no_data));
        }

        // 首页加载时清空列表，后续页追加到列表
        if (activity.pageNo == 0) {
            activity.messages.clear();
        }
        activity.messages.addAll(lists);

        if (activity.messages.size() > 0) {
            ListView listView = (ListView) activity.listView.getContentView();
            // Jumps to the last entry: with 25 messages, index 24 is selected.
            listView.setSelection(activity.messages.size() - 1);
        }
        // The date index is rebuilt before notifying, so the redraw uses the merged list.
        activity.adapter.rebuildDateIndex();
        activity.adapter.notifyDataSetChanged();
        // pageNo advances even after an empty page, so the next call asks for the page after it.
        activity.pageNo++;
    }

    /**
     * 后台线程：从本地数据库分页查询聊天消息记录。
     */
    @Override
    protected final Object doInBackground()
    {
        ChatDao chatDao = activity.chatManager;
        return ChatDao.getChatPage(targetId, activity.pageNo, 20);
    }
}
