/*
 * Opens a share dialog for the loaded activity, titled with the activity name. The dialog also
 * gets a link built from the activity id, a start-to-end time description and the cover image, and
 * offers exactly two share targets.
 */
package com.quavalia.frog.activities.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.image.DateUtils;

final class ShareActivityClickListener implements View.OnClickListener {
  private ActivitiesInfoActivity activity;

  ShareActivityClickListener(final ActivitiesInfoActivity parentActivity) {
    activity = parentActivity;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    // A tap before the bean is loaded does nothing.
    if (activity.activityBean != null) {
      String url = "http://adminpanel.app.example/site-manage/activity/getActivityAppinfo.do?pid=" + activity.activityBean.getId();
      String content = "";
      // The description is filled only when both start and end times are non-empty, so a missing
      // end time shares an empty description. Both times go through Long.valueOf and must be
      // numeric.
      if (!TextUtils.isEmpty(activity.activityBean.getEndTime()) && !TextUtils.isEmpty(activity.activityBean.getStartTime())) {
        content += activity.getString(R.string.timing) + DateUtils.formatTime(Long.valueOf(activity.activityBean.getStartTime()).longValue(), "yyyy-MM-dd HH:mm") + "\n" + activity.getString(R.string.zhiliv)
            + DateUtils.formatTime(Long.valueOf(activity.activityBean.getEndTime()).longValue(), "yyyy-MM-dd HH:mm");
      }

      // The link ends with the activity id. The dialog is given the name as title, the
      // description, and the cover image.
      ShareDialog dialog = new ShareDialog(activity, "0", activity.activityBean.getName(), content, url, 2, activity.activityBean.getCoverImage());
      dialog.initMenu();
      dialog.addMenuItem(activity.getString(R.string.share_qq), R.drawable.qq);
      dialog.addMenuItem(activity.getString(R.string.share_qzone), R.drawable.qzon);
      dialog.show();
    }
  }
}
