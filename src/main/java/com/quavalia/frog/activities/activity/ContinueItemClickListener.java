/*
 * Handles taps on the continue-apply list. The tapped position is always stored in selectedIndex.
 * A registration details screen opens for the tapped user only when that user's latitude differs
 * from the one held by TApplication.dataManager.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

final class ContinueItemClickListener  implements AdapterView.OnItemClickListener {
  private ActivitiesContinueApplyActivity activity;
  ContinueItemClickListener(ActivitiesContinueApplyActivity activitiesContinueApplyActivity) {
    this.activity = activitiesContinueApplyActivity;
  }

  /**
   * 列表项被点击时
   *  @param adapter 发生点击的 AdapterView
   *  @param container 被点击的视图
   *  @param position 视图在列表中的位置
   *  @param id 被点击项的行 ID
   */
  @Override
  public final void onItemClick(final AdapterView<?> adapter,
                                final View container, final int position, final long id) {
    activity.selectedIndex = position;
    // When the two latitudes are equal, the tap only updates selectedIndex. Otherwise the details
    // screen gets the STATUS_APPROVED mode and the user object under request code 101.
    if(ActivitiesContinueApplyActivity.continueUsers.get(position).getLatitude() != TApplication.dataManager.getLatitude()) {
      Bundle data = new Bundle();
      data.putString(activity.getString(R.string.intent_mode), ActivitiesApplyActivity.STATUS_APPROVED);
      data.putSerializable(activity.getString(R.string.intent_user), ActivitiesContinueApplyActivity.continueUsers.get(position));
      AppUtils.startActivityForResult(activity, RegistrationUserInfoActivity.class, data, 101);
    }
  }
}
