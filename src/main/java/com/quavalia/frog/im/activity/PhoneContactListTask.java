/*
 * Matches phone contacts against chat data on a background thread, passing the shared
 * TApplication.imMessages list and imMessageMap to matchPhoneContacts. On success the displayed
 * list is copied from TApplication.imMessages, not from the response data, and the adapter is told
 * to redraw. On failure a toast is shown and the current list is kept.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class PhoneContactListTask extends BackgroundWorker {

    /**
     * 通讯录朋友
     */
    private PhoneContactActivity activity;

    PhoneContactListTask(PhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override protected final void onPrepare() {

    }

    /**
     * 在子线程中调用获取数据
     *
     * @return 数据列表
     */
    @Override protected final Object doInBackground() {
        ContactAction chatAction = new ContactAction();
        return chatAction.matchPhoneContacts(TApplication.imMessages, TApplication.imMessageMap);
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {

        ResponseBean response = (ResponseBean) result;

        if (response.isSuccess()) {
            activity.phoneContacts.clear();
            activity.phoneContacts.addAll(TApplication.imMessages);

            // The adapter is notified only after the backing list is refilled, so the redraw sees
            // the new contacts.
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            AppHelper.showToast(activity, activity.getString(R.string.chat_load_result));
        }
    }
}
