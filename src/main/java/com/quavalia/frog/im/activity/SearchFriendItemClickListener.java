/*
 * Handles a tap on a search result. If the result's code is in the activity's stringList, the chat
 * with that user is opened; otherwise MemberInfoActivity starts with the code as memberuserno. The
 * membertype is 5 when the result's content equals the current user's id, and 1 otherwise.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.interf.TApplication;

final class SearchFriendItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 查找朋友
     */
    private SearchFriendActivity activity;

    SearchFriendItemClickListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * Item点击事件
     *
     * @param parent 父View
     * @param view Item View
     * @param position Item 位置
     * @param id Item ID
     */
    @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeBean item = (NoticeBean) activity.newFriends.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("memberuserno", item.getCode());
        // stringList is filled by SearchFriendLoadTask from ChatDao.getFriendUserNos, so this
        // check depends on that load having finished.
        if (activity.stringList.contains(item.getCode())) {
            activity.openChat(item.getCode());
        } else {
            if (TApplication.dataManager.getId().equals(item.getContent())) {
                bundle.putInt("membertype", 5);
                AppUtils.startActivity(activity, MemberInfoActivity.class, bundle);
            } else {
                bundle.putInt("membertype", 1);
                AppUtils.startActivity(activity, MemberInfoActivity.class, bundle);
            }
        }
    }
}
