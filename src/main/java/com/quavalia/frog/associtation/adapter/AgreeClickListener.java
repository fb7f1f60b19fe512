/*
 * Click handler for a notice row's action button. It shows a loading dialog, then passes the row's
 * getStoredB as the apply id, getStoredA as the notice id and the captured row position to the
 * adapter's agreeApply.
 */
package com.quavalia.frog.associtation.adapter;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.EncryptedPrefs;
import com.quavalia.frog.system.image.LoadingDialog;

final class AgreeClickListener implements View.OnClickListener {
    private final EncryptedPrefs item;
    private final int position;

    private AssociationNoticeAdapter adapter;

    AgreeClickListener(AssociationNoticeAdapter adapter, EncryptedPrefs item,
            int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LoadingDialog.showLoading(adapter.context,
                adapter.context.getString(R.string.alert_dialog_loading));
        adapter.agreeApply(item.getStoredB(), item.getStoredA(), position);
    }
}
