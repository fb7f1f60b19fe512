/*
 * Opens GroupInfoActivity for the tapped search result. It passes the result's getGroupAdmin value
 * under the group-number key and its group id under the group-id key.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupBean;

/** 列表点击监听 */
final class GroupSearchItemClickListener implements AdapterView.OnItemClickListener {

    private GroupSearchActivity activity;

    GroupSearchItemClickListener(final GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Bundle bundle = new Bundle();
        // position indexes activity.results directly, so the list rows must match that list
        // one-to-one.
        bundle.putString(this.activity.getString(R.string.intent_key_group_number), ((GroupBean) this.activity.results.get(position)).getGroupAdmin());
        bundle.putString(this.activity.getString(R.string.intent_key_group_id), ((GroupBean) this.activity.results.get(position)).getGroupId());
        AppUtils.startActivity(this.activity, GroupInfoActivity.class, bundle);
    }

}
