/*
 * Sends the agree request for one association application and applies the result to the notice
 * list. doInBackground builds the associationAction.agreedForAddAss parameters with the apply id
 * and performs the request. onResult closes the loading dialog opened by AgreeClickListener, then
 * either marks the notice agreed or shows the server's info text as a long toast. The position
 * saved at construction indexes the adapter's items, so the list must not be reordered or
 * shortened while the request is pending.
 */
package com.quavalia.frog.associtation.adapter;

import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;

import java.util.HashMap;

/** 同意协会申请的请求任务 */
final class AgreeTask extends BackgroundWorker {
    private final String noticeId;
    private final int position;
    private final String applyId;

    private AssociationNoticeAdapter adapter;

	AgreeTask(AssociationNoticeAdapter adapter, String noticeId,
            int position, String applyId) {
        this.adapter = adapter;
        this.noticeId = noticeId;
        this.position = position;
        this.applyId = applyId;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected Object doInBackground() {
    	String pApplyId = applyId;
    	AssociationApi nApi = new AssociationApi();
		HashMap<String, String> params = AppUtils
				.createParams("associationAction.agreedForAddAss");
		// apply_for_id is the only field added to the base parameters that createParams builds for
		// the action name.
		params.put("apply_for_id", pApplyId);
		ResponseBean responseBean = AppUtils.request(params);
		// The whole response is logged under the requestAgreeAdd tag before it is returned for
		// onResult.
		Logger.logWithTag("requestAgreeAdd", " data==>"
				+ responseBean.toString());
		return responseBean;
    }

    @Override
    protected void onResult(Object object) {
        ResponseBean response = (ResponseBean) object;
        LoadingDialog.dismissLoading();
        if (response.isSuccess()) {
            // On success the database record and the in-memory item are both set to "2". The list
            // is then redrawn, and a broadcast carries getStoredC under the
            // class_string_key_associationid key that AssociationActivity reads.
            adapter.updateNoticeState(noticeId);
            adapter.items.get(position).setStoredK("2");
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra(adapter.context
                    .getString(R.string.class_string_key_associationid),
                    adapter.items.get(position).getStoredC());
            intent.setAction("com.quavalia.frog.im.service.association_notify_agree");
            adapter.context.sendBroadcast(intent);
        } else {
            AppHelper
                    .showLongToast(adapter.context, response.getInfo());
        }
    }

}
