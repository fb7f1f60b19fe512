/*
 * Handles a tap on a group request row's button by sending a broadcast that carries the request's
 * details. Notice type "1" sends the agreeaddgroup action with member and group fields. Type "3"
 * sends receiveinvite with group fields and the member's user number. Either type first shows a
 * loading dialog. The context comes from the package-visible field of the owning RequestAdapter,
 * and position is the row the listener was created for.
 */
package com.quavalia.frog.im.adapter;

import android.content.Intent;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.system.image.LoadingDialog;

/**
 * 点击事件
 */
final class RequestActionListener implements View.OnClickListener {

    /** adapter */
    private RequestAdapter adapter;

    /** request bean */
    private final GroupNotifyBean request;

    /** position */
    private final int position;

    /**
     * 构造函数
     * 
     * @param adapter
     *            适配器
     * @param request
     *            请求
     * @param position
     *            位置
     */
    RequestActionListener(final RequestAdapter adapter, final GroupNotifyBean request, final int position) {
        this.adapter = adapter;
        this.request = request;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        Intent action = new Intent();
        if (request.getNoticeType().equals("1")) {
            // The loading dialog is opened here and not closed anywhere in this class.
            LoadingDialog.showLoading(adapter.context, adapter.context.getString(R.string.str_submitting));
            action.setAction("com.quavalia.frog.im.service.agreeaddgroup");
            // Extra keys are looked up from string resources, so whatever reads this broadcast
            // must use the same resource strings as keys.
            action.putExtra(adapter.context.getString(R.string.extra_group_id), request.getGroupId());
            action.putExtra(adapter.context.getString(R.string.extra_user_no), request.getMemberUserNo());
            action.putExtra(adapter.context.getString(R.string.extra_group_name), request.getGroupName());
            action.putExtra(adapter.context.getString(R.string.extra_position), position);
            action.putExtra(adapter.context.getString(R.string.extra_portrait), request.getMemberPortrait());
            action.putExtra(adapter.context.getString(R.string.extra_group_portrait), request.getGroupPortrait());
            action.putExtra(adapter.context.getString(R.string.extra_nick_name), request.getMemberNick());
            action.putExtra(adapter.context.getString(R.string.extra_group_number), request.getGroupNumber());
        } else if (request.getNoticeType().equals("3")) {
            LoadingDialog.showLoading(adapter.context, adapter.context.getString(R.string.str_submitting));
            action.setAction("com.quavalia.frog.im.service.receiveinvite");
            action.putExtra(adapter.context.getString(R.string.extra_group_id), request.getGroupId());
            action.putExtra(adapter.context.getString(R.string.extra_position), position);
            action.putExtra(adapter.context.getString(R.string.extra_user_no), request.getMemberUserNo());
            action.putExtra(adapter.context.getString(R.string.extra_group_name), request.getGroupName());
            action.putExtra(adapter.context.getString(R.string.extra_group_portrait), request.getGroupPortrait());
            action.putExtra(adapter.context.getString(R.string.extra_group_number), request.getGroupNumber());
        }
        // RequestAdapter enables the button only for types "1" and "3" (it is disabled for "5" and
        // "6" and gone for others), so a tap reaches here only with one of the two branches above
        // filled in.
        adapter.context.sendBroadcast(action);

    }
}
