/*
 * Runs ContactLoader.loadContacts on a background thread and then calls the activity's
 * loadPhoneContacts. onResult ignores the loader's result, so the follow-up call runs whatever
 * loading returned.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.ContactLoader;

final class PhoneContactLoadTask extends BackgroundWorker {

    /**
     * 通讯录朋友
     */
    private PhoneContactActivity activity;

    PhoneContactLoadTask(PhoneContactActivity activity) {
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
        ContactLoader phoneContact = new ContactLoader();
        return phoneContact.loadContacts();
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {
        activity.loadPhoneContacts();
    }
}
