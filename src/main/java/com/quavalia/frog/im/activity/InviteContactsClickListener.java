/*
 * Starts SelectContactsActivity through AppUtils.startActivityForResult with request code 101,
 * passing "3" under the extra_type key.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class InviteContactsClickListener implements View.OnClickListener {
    private CreateGroupSucceedActivity activity;

    InviteContactsClickListener(CreateGroupSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle data = new Bundle();
        data.putString(this.activity.getString(R.string.extra_type), "3");
        AppUtils.startActivityForResult(this.activity, SelectContactsActivity.class, data, 101);
    }
}
