/*
 * On message code 1, appends the ChatShowBean carried in msg.obj to the activity's messages and
 * rebuilds the adapter's date index. It then scrolls the list view to the last message and
 * redraws; other codes are ignored.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.quavalia.frog.im.bean.ChatShowBean;

final class ServiceChatHandler extends Handler {

    /**
     * 用户服务
     */
    private ServiceChatActivity activity;

    ServiceChatHandler(ServiceChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 线程消息处理方法
     *
     * @param msg 信息
     */
    @Override public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ChatShowBean pa = (ChatShowBean) msg.obj;
                activity.messages.add(pa);

                // The index is rebuilt after the add, so it covers the new message before the
                // redraw.
                activity.adapter.rebuildDateIndex();

                // 滚动至底部
                ((ListView) activity.listView.getContentView()).setSelection(activity.messages.size() - 1);

                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
