/*
 * Loads one page of chat history for ChatActivity through BackgroundWorker. onPrepare may show a
 * dialog, doInBackground reads a page from ChatDao, and onResult passes the list to
 * onMessagesLoaded. Page size and mode are fixed per task, while the page number is read from the
 * activity's pageIndex when the query runs. TApplication.imManager is shared state that the
 * background step fills in if it is null.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 聊天记录后台加载任务。
 * 从本地数据库分页加载聊天历史记录。
 * 加载模式为 0 时显示加载对话框；对话对象为空时先初始化。
 */
final class LoadHistoryTask extends BackgroundWorker {
    /** 所属 ChatActivity 的引用 */
    private ChatActivity activity;

    /** 加载模式，为 0 时显示加载对话框 */
    private final int loadMode;
    /** 每页加载的消息条数 */
    private final int pageSize;

    LoadHistoryTask(ChatActivity activity, ExecutorService executor, int loadMode, int pageSize) {
        super(executor);
        this.activity = activity;
        this.loadMode = loadMode;
        this.pageSize = pageSize;
    }

    /**
     * 加载模式为 0 时显示可取消的加载对话框。
     */
    @Override
    protected final void onPrepare() {
        // Only mode 0 shows a dialog, and onResult dismisses it only for mode 0, so the two stay
        // paired.
        if (loadMode == 0) {
            LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.data_loading), true);
        }
    }

    /**
     * 加载完成后关闭对话框，并将查询到的消息列表交给宿主处理。
     *
     * @param result 从数据库查询到的 `ArrayList<ChatShowBean>`
     */
    @Override
    protected final void onResult(Object result) {
        if (loadMode == 0) {
            LoadingDialog.dismissLoading();
        }
        // The cast relies on doInBackground returning the list from getChatPage. Its size is
        // passed separately as the loaded count.
        ArrayList<ChatShowBean> list = (ArrayList<ChatShowBean>) result;
        activity.onMessagesLoaded(loadMode, list.size(), list);
    }

    /**
     * 后台线程：初始化对话对象（如果为空），
     * 从本地数据库分页查询聊天消息记录。
     */
    @Override
    protected final Object doInBackground() {
        // A null imManager is rebuilt from AppUtils.loadChatObjectInfo. The empty
        // ChatObjectInfoBean assigned first is replaced at once.
        if (TApplication.imManager == null) {
            TApplication.imManager = new ChatObjectInfoBean();
            TApplication.imManager = AppUtils.loadChatObjectInfo();
        }
        ChatDao chatDao = new ChatDao();
        // pageIndex is read from the activity at query time, so it must be set before the task
        // starts. This task never changes it.
        return ChatDao.getChatPage(TApplication.imManager.getChatObjectId(), activity.pageIndex, this.pageSize);
    }
}
