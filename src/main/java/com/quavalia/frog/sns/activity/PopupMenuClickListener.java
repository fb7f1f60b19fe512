/*
 * Dispatches taps on the post details screen by view id. The text tab opens an empty keyboard,
 * delete asks for confirmation, and the more button opens the praise popup.
 */
package com.quavalia.frog.sns.activity;

import android.view.Gravity;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.interf.TApplication;

final class PopupMenuClickListener implements View.OnClickListener {

    private PostsDetailsActivity activity;

    PopupMenuClickListener(final PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_tab_text_layout:
                activity.showKeyboard("");
                break;
            case R.id.delete_text:
                activity.confirmDeletePost();
                break;
            case R.id.more_button:
                // 判断当前用户是否已点赞
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // Here firstLoad works as a can-praise flag. It starts true and turns false if any
                // like belongs to the current user, so a post that is already liked shows cancel.
                activity.firstLoad = true;
                for (int i = 0; i < activity.likeList.size(); i++) {
                    if (((PraiseBean) activity.likeList.get(i)).getUserId().equals(TApplication.dataManager.getId())) {
                        activity.firstLoad = false;
                    }
                }
                activity.popupText.setText(activity.firstLoad ? R.string.praise : R.string.cancel);
                // The popup opens 5 dp to the left of the button and 14 px higher. For a button at
                // x 600 and a popup 200 px wide at density 2, it lands at x 390.
                activity.popupWindow.showAtLocation(activity.detailsView, Gravity.TOP | Gravity.LEFT, location[0] - activity.popupWindow.getWidth() - AppUtils.dip2px(activity, 5.0F), location[1] - 14);
                break;
            default:
                break;
        }
    }
}
