/*
 * Handles a click on a group label view by toggling that label's selection in the activity's label
 * list, with at most three labels selected. The view's id is used as the index into
 * activity.labels, and every change is passed to refreshSelectedLabels along with that index.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.ViewClickListener;

final class GroupLabelClickListener implements ViewClickListener {

    /**
     * 群聊天资料
     */
    private UpdateGroupLabelActivity activity;

    GroupLabelClickListener(UpdateGroupLabelActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据View获取Item的点击事件
     *
     * @param view View
     */
    @Override public final void onViewClick(View view) {

        // The view id is used as a position in labels, so each label view must have an id equal to
        // its label's index.
        SelectableItem label = (SelectableItem) activity.labels.get(view.getId());

        // 如果已选择群标签小于3个
        if (activity.selectedLabels.size() < 3) {
            // 如果群标签已选中
            if (label.isSelected()) {
                ((SelectableItem) activity.labels.get(view.getId())).setSelected(false);
                activity.refreshSelectedLabels(activity.labels, view.getId());
            } else {
                ((SelectableItem) activity.labels.get(view.getId())).setSelected(true);
                activity.refreshSelectedLabels(activity.labels, view.getId());
            }

        } else {
            // 如果群标签已选中
            if (label.isSelected()) {
                ((SelectableItem) activity.labels.get(view.getId())).setSelected(false);
                activity.refreshSelectedLabels(activity.labels, view.getId());
            } else {
                // With three labels already selected, a selected label can still be cleared, but
                // an unselected one stays unselected and this long toast is shown.
                AppHelper.showLongToast(activity, activity.getString(R.string.group_labels_max));
            }
        }
    }
}
